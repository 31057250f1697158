/*
 * A feed card that, on show, builds a novel view through the Baidu mobads novel SDK and adds it to
 * fill the card. It first initialises that SDK with the novel app SID and the app name if it is
 * not yet initialised. It then installs a logging trace delegate, builds a request carrying the
 * user id and a locknews extra, and takes the view from the CPUNovelAd. The view field guards
 * show, so the fetch runs at most once after a view is obtained. Touches near the top of the card
 * are kept from the parent's interception.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuUtils;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    /**
     * Null until the SDK returns a view; show uses it to decide whether to fetch.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The Y value is in pixels relative to this card. A press at y=120 asks the parent not to
        // intercept the rest of the gesture, so the embedded view keeps the drag; a press at y=450
        // leaves the parent's default interception in place.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called only from show while no novel view exists; the SDK must be initialised before the
     * CPUNovelAd is created.
     */
    private void fetchCPUVideo() {
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
        if (!initNovelSDK) {
            // The application context is cast to Application, which the SDK's attachBaseContext
            // requires.
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(), CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        // Every trace callback only writes a debug log.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }
        });
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        // The listener callbacks only log; the view is read synchronously from the returned ad
        // object.
        CPUNovelAd cpuNovelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), param, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onReadTime(long l) {
                DebugLogUtil.e(TAG, "onReadTime: " + " = " + l);
            }
        });
        mNovelView = cpuNovelAd.getNovelView();
        // If the SDK gives no view, nothing is added and the field stays null, so the next show
        // tries again.
        if (mNovelView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, params);
        }
    }

    @Override
    public void show(boolean isUserShow) {
        // The base show runs first; the fetch follows only when no view was obtained before.
        super.show(isUserShow);
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
