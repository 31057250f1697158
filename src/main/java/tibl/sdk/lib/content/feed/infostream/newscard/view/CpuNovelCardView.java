/*
 * A feed card that hosts a novel reading view supplied by CPUNovelAd. The view is built lazily the
 * first time show finds none attached. fetchCPUVideo initializes the SDK if needed and installs
 * listeners that only log. It then requests the novel view with the user id and a lock-news extra,
 * and adds it so it fills the card. Touches that start near the top of the card stop the parent
 * from taking over the gesture.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuUtils;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {

	private static final String TAG = "CpuNovelCardView";


	private View mNovelView;

	public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage page) {
		super(context, channel, page);
	}

	private void fetchCPUVideo() {
		boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
		DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
		// Setup attaches the SDK to the application context, cast to Application, with the app sid
		// from CpuManager and the app name from PrireRaStream. It is skipped when the SDK reports
		// it is already initialized.
		if (!initNovelSDK){
			NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(), CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
		}
		// The trace delegate is set through a static API on each fetch and only logs reader and
		// feed events, holding no state of this card.
		NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
			@Override
			public void enterReader(NovelInfo novelInfo) {
				DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
			}

			@Override
			public void quitReader(NovelInfo novelInfo) {
				DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
			}

			@Override
			public void feedShow(long l) {
				DebugLogUtil.d(TAG, "feedShow: l = " + l);
			}

			@Override
			public void feedQuit(long l) {
				DebugLogUtil.d(TAG, "feedQuit: l = " + l);
			}

			@Override
			public void feedDuration(float v) {
				DebugLogUtil.d(TAG, "feedDuration: v = " + v);
			}
		});
		CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
				.setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
				.addExtra("locknews", CpuUtils.getLockNewsValue())
				.build();

		CPUNovelAd cpuNovelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), param,
				new CPUNovelAd.CpuNovelListener() {
					@Override
					public void onAdImpression() {
						DebugLogUtil.e(TAG, "onAdImpression: ");
					}

					@Override
					public void onAdClick() {
						DebugLogUtil.e(TAG, "onAdClick: ");
					}

					@Override
					public void onReadTime(long l) {
						DebugLogUtil.e(TAG, "onReadTime:  = " + l);
					}
				});
		// If the SDK returns no view, nothing is added and mNovelView stays null, so the next show
		// call runs the whole fetch again.
		mNovelView = cpuNovelAd.getNovelView();
		if (mNovelView != null) {
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rl.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(mNovelView, rl);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The 300 threshold is in pixels measured from this view's top edge. For example, a press
		// at y 120 keeps the parent from intercepting for that gesture, while a press at y 450
		// leaves the parent free to intercept.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < 300) {
			//在顶部区域按下时禁止父容器拦截触摸事件
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void show(boolean fetchData) {
		super.show(fetchData);
		if (mNovelView == null) {
			fetchCPUVideo();
		}
	}
}
