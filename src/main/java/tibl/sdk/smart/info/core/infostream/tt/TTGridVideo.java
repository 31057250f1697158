/*
 * Embeds a content SDK grid video widget in the card's content container and reports its feed,
 * video and ad events to StatsAgent. initDPWidgetFragment runs the parent setup, builds the widget
 * through DPHolder, then swaps the widget's fragment into mContentCntr using whichever fragment
 * manager the activity offers. The listeners are inner classes that read the inherited mChannel,
 * mErrorView and mPrireRaPage fields only when an event fires, and they tag each stats event with
 * the channel's position id, cp key, SDK channel id and name. onDestroy releases whichever widget
 * the last setup built.
 */
package tibl.sdk.smart.info.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.content.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;

public class TTGridVideo extends TTContentWrapper {

	public static final String TAG = "TTGridVideo";

	/**
	 * Widget from the latest initGridWidget call; it stays null until initDPWidgetFragment runs,
	 * and the fragment placed in the container is taken from it.
	 */
	private IDPWidget mIDPWidget;
	private long mLastBackTime = -1;

	public TTGridVideo(Activity activity, TTNewsCardView TTNewsCardView) {
		super(activity, TTNewsCardView);
	}

	/**
	 * Builds a new widget each time it runs and replaces any earlier reference without destroying
	 * the old one. The listeners read mChannel, mErrorView and mPrireRaPage when the SDK calls
	 * them, so those fields must be set before any event arrives.
	 */
	private void initGridWidget() {
		// Both listeners are attached to the params before buildGridWidget is called, so every
		// callback below is wired from the moment the widget exists.
		mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
			@Override
			public void onDPClientShow(@Nullable Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPClientShow");
			}

			@Override
			public void onDPClickAuthorName(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
			}

			@Override
			public void onDPClickAvatar(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
			}

			@Override
			public void onDPClickComment(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
			}

			@Override
			public void onDPClickLike(boolean isLike, Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
			}

			@Override
			public void onDPGridItemClick(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
				// Every stats event in this class carries the same four channel keys, so a null
				// mChannel at event time throws here and in each such callback.
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPRefreshFinish() {
				DebugLogUtil.d(TAG, "onDPRefreshFinish");
			}

			@Override
			public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
				mErrorView.setGone();
				// Failure is recorded under the same event name as success and is told apart only
				// by ret "0" and a fixed reqNum of "0".
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName())
						.append("ret", "0")
						.append("reqNum", "0"));
				DebugLogUtil.d(TAG, "onDPRequestFail " + " code = " + code + ", msg = " + msg + ", map = " + map);
			}

			@Override
			public void onDPRequestStart(@Nullable Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPRequestStart");
				mErrorView.setGone();
			}

			@Override
			public void onDPRequestSuccess(List<Map<String, Object>> list) {
				mErrorView.setGone();
				// reqNum is the size returned by CommonUtils.getListSize; for example, a page of 8
				// items logs ret "1" with reqNum 8, while a failed request would have logged ret
				// "0" with reqNum "0".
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
			public void onDPVideoCompletion(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
				// mPrireRaPage and its widget params are dereferenced before the null check, so
				// both must be non-null here; only the event callback itself may be absent, in
				// which case completion is just logged.
				PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
				if (prireRaEventCallback != null) {
					prireRaEventCallback.onDPVideoCompletion();
				}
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
				// Only play start is counted; onDPVideoContinue after a pause goes to the debug
				// log alone, so a resumed video does not add a second play event.
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPReportResult(boolean b, Map<String, Object> map) {

			}
		}).adListener(new IDPAdListener() {
			@Override
			public void onDPAdClicked(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
				// Of the ad callbacks, only click, play start and show reach StatsAgent; request,
				// fill failure, pause, continue and completion are written to the debug log only.
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPAdFillFail(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
			}

			@Override
			public void onDPAdPlayComplete(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
			}

			@Override
			public void onDPAdPlayContinue(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + map);
			}

			@Override
			public void onDPAdPlayPause(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + map);
			}

			@Override
			public void onDPAdPlayStart(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
				StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
			}

			@Override
			public void onDPAdRequest(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
			}

			@Override
			public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
			}

			@Override
			public void onDPAdRequestSuccess(Map<String, Object> map) {
				DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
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
		}));
	}

	@Override
	public void initDPWidgetFragment(Activity activity) {
		// The parent setup runs first; the widget must then be built before the transaction below,
		// because that transaction reads mIDPWidget to get the fragment.
		super.initDPWidgetFragment(activity);
		initGridWidget();
		// An androidx FragmentActivity takes the support fragment from getFragment(); any other
		// Activity falls back to the platform FragmentManager with getFragment2(), since the two
		// managers accept different Fragment classes. commitAllowingStateLoss avoids the exception
		// plain commit throws after the activity has saved its state, at the cost that the
		// transaction can be lost if that state is restored.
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
		// The null check covers onDestroy running before any widget was built; the field is not
		// cleared afterwards, so a second onDestroy call would call destroy on the same widget
		// again.
		if (mIDPWidget != null) {
			mIDPWidget.destroy();
		}
	}

	@Override
	public boolean onBackPressed() {
		// Always returns false, so this wrapper never handles the back press itself.
		return false;
	}
}
