/*
 * Embeds a single-tab news feed widget for the current channel's SDK category and reports its
 * item, request, video and ad events to StatsAgent. initDPWidgetFragment runs the parent setup,
 * builds the widget through DPHolder, and replaces the contents of mContentCntr with the widget's
 * fragment through whichever fragment manager the activity provides. The listeners read the
 * inherited mChannel and mErrorView fields when events fire, while the channel category is read
 * once when the widget is built. onDestroy releases the most recently built widget.
 */
package tibl.sdk.smart.info.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.content.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;

public class TTNews extends TTContentWrapper {

	private static final String TAG = "CsjNewsContent";

	/**
	 * Set by initNewsWidget and used for both the fragment transaction and destroy; it is null
	 * until initDPWidgetFragment has run.
	 */
	private IDPWidget mIDPWidget;

	public TTNews(Activity activity, TTNewsCardView TTNewsCardView) {
		super(activity, TTNewsCardView);
	}

	/**
	 * Builds a new widget on each call and overwrites mIDPWidget without destroying the earlier
	 * one. Unlike the listeners, which read mChannel only when events arrive, channelCategory
	 * reads mChannel.getSdkChannelId() here at build time, so mChannel must already be non-null
	 * when this runs.
	 */
	private void initNewsWidget() {
		mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain().showRefreshAnim(true)
				.channelCategory(mChannel.getSdkChannelId()).listener(new IDPNewsListener() {
					@Override
					public void onDPNewsDetailEnter(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
					}

					@Override
					public void onDPNewsDetailExit(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
					}

					@Override
					public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData nativeData) {
						DebugLogUtil.d(TAG, "onDPNewsFavor data = " + nativeData);
					}

					@Override
					public void onDPNewsItemClick(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);
						// Each stats event here carries the channel's position id, cp key, SDK
						// channel id and name, so mChannel must still be non-null when the SDK
						// fires it.
						StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
					}

					@Override
					public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData nativeData) {
						DebugLogUtil.d(TAG, "onDPNewsLike data = " + nativeData);
					}

					@Override
					public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPNewsScrollTop");
					}

					@Override
					public void onDPRefreshFinish() {
						DebugLogUtil.d(TAG, "onDPRefreshFinish");
					}

					@Override
					public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
						// All three request callbacks (start, failure and success) hide the error
						// view; none of them shows it.
						mErrorView.setGone();
						// Failure shares its event name with success and is distinguished only by
						// ret "0" and a fixed reqNum of "0".
						StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName())
								.append("ret", "0")
								.append("reqNum", "0"));
						DebugLogUtil.d(TAG, "onDPRequestFail " + " code = " + code + ", msg = "
								+ msg + ", map = " + map);
					}

					@Override
					public void onDPRequestStart(@Nullable Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPRequestStart");
						mErrorView.setGone();
					}

					@Override
					public void onDPRequestSuccess(List<Map<String, Object>> list) {
						mErrorView.setGone();
						// reqNum comes from CommonUtils.getListSize; for example, a refresh
						// returning 12 items logs ret "1" and reqNum 12.
						StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName())
								.append("ret", "1")
								.append("reqNum", CommonUtils.getListSize(list)));
						DebugLogUtil.d(TAG, "onDPRequestSuccess " + " list = " + list);
					}

					@Override
					public void onDPVideoContinue(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
					}

					@Override
					public void onDPVideoOver(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
					}

					@Override
					public void onDPVideoPause(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
					}

					@Override
					public void onDPVideoPlay(Map<String, Object> map) {
						DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
						// Only play start is counted; continue, pause and over are logged to debug
						// alone, so resuming a paused video does not produce another play event.
						StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
					}
				}).adListener(new IDPAdListener() {
			@Override
			public void onDPAdRequest(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdRequest map = " + map);
			}

			@Override
			public void onDPAdRequestSuccess(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
			}

			@Override
			public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);
			}

			@Override
			public void onDPAdPlayStart(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
				// Only play start, click and show among the ad callbacks are sent to StatsAgent;
				// request, fill and the remaining playback callbacks are debug-logged only.
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPAdPlayPause(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + map);
			}

			@Override
			public void onDPAdPlayContinue(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + map);
			}

			@Override
			public void onDPAdPlayComplete(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
			}

			@Override
			public void onDPAdClicked(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPAdShow(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPAdFillFail(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
			}
		}));
	}

	@Override
	public void initDPWidgetFragment(Activity activity) {
		// The parent setup must run before initNewsWidget, which reads mChannel's SDK channel id,
		// and the widget must exist before the transaction below reads mIDPWidget.
		super.initDPWidgetFragment(activity);
		initNewsWidget();
		// A FragmentActivity uses the androidx support manager with getFragment(); any other
		// Activity uses the platform manager with getFragment2(), as each manager takes its own
		// Fragment class. commitAllowingStateLoss lets the swap go through even after state is
		// saved, though it may then be lost on restore.
		if (activity instanceof FragmentActivity) {
			((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
					.replace(mContentCntr.getId(), mIDPWidget.getFragment())
					.commitAllowingStateLoss();
		} else {
			activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2())
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onDestroy() {
		// Guards against onDestroy arriving before any widget was built; only the widget currently
		// held is destroyed, and the field is not reset.
		if (mIDPWidget != null) {
			mIDPWidget.destroy();
		}
	}

	@Override
	public boolean onBackPressed() {
		// Always false: this wrapper never consumes the back press.
		return false;
	}
}
