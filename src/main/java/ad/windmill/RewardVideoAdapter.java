/*
 * Adapts a WindMill rewarded-video ad to the manager's reward listener. loadRewardAd or the public
 * fetchRewardAd stores the listener and re-opens callbacks. The private fetchRewardAd then checks
 * the network, any in-flight request and destruction, optionally shows an ad that is already
 * ready, and otherwise loads through a reused WMRewardAd. SDK callbacks report to AdReporter,
 * forward to the listener and clear the requesting flag. The destroyed, requesting and
 * callbackEnabled flags are shared by the fetch path, the callbacks and onDestroy.
 */
package ad.windmill;

import util.NetworkUtils;

import ad.stat.AdReporter;

import android.app.Activity;
import android.content.Context;

import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import log.AdLog;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdapter extends BaseAdLoader
{
	/**
	 * Set only by loadRewardAd and handed to removeCustomViewIfNeed in onDestroy, so it stays null
	 * if only the public fetchRewardAd was ever called.
	 */
	private Context context;
	private WMRewardAd rewardAd;
	private JJAdManager.RewardAdEventListener adListener;
	/**
	 * Set by onDestroy and cleared only by loadRewardAd; while set, fetches end with an
	 * "isDestory" error and showIfReady refuses to show.
	 */
	private boolean destroyed = false;//全局是否已经销毁
	/**
	 * While true, another fetch returns silently with no listener callback. It is cleared by
	 * either load outcome, by the play, close and reward callbacks, and by the show-cached path.
	 */
	private boolean requesting = false;//是否正在请求广告
	/**
	 * Set at play end and read at close to skip the close report; nothing shown here resets it.
	 */
	private boolean playCompleted = false;
	/**
	 * Lets only the first load outcome after a fetch reach the reporter and listener; both load
	 * callbacks clear it after handling, so any later load callback returns early.
	 */
	private boolean callbackEnabled = true; // 回调是否允许

	/**
	 * Shows only when not destroyed and the SDK reports the ad ready, passing an empty option map;
	 * true tells the caller that no new load is needed.
	 */
	private boolean showIfReady(Activity activity)
	{
		AdLog.e("ToBidRewardAd", "showAd ->" + destroyed);
		if (destroyed)
		{
			return false;
		}

		if (this.rewardAd != null && this.rewardAd.isReady())
		{
			Map<String, String> map = new HashMap<>();
			this.rewardAd.show(activity, map);
			addCustomViewIfNeed(activity);
			return true;
		}
		return false;
	}

	/** The manager's call: sets the listener, allows the next load outcome through, then fetches. */
	public void fetchRewardAd(Activity activity, String posId, AdConfigData adConfig, JJAdManager.RewardAdEventListener listener, boolean showWhenReady) {
		this.adListener = listener;
		// Re-enabled so this fetch's load callbacks are delivered; unlike loadRewardAd, this
		// leaves destroyed and context untouched.
		this.callbackEnabled = true;
		fetchRewardAd(activity, posId, adConfig, showWhenReady);
	}

	private void fetchRewardAd(final Activity activity, final String posId, final AdConfigData adConfig, final boolean showWhenReady)
	{
		AdLog.e("ToBidRewardAd", "fetchRewardAd ->" + showWhenReady);
		// Offline fails at once with code 0, before the requesting guard, so it is reported even
		// while a load is pending.
		if (!NetworkUtils.isNetworkAvailable(activity))
		{
			AdLog.e("ToBidRewardAd", "fetchRewardAd -> net disconnect");
			if (this.adListener != null)
			{
				this.adListener.onRewardError(0, "network disconnect!", adConfig);
			}
			return;
		}

		if (this.requesting)
		{
			AdLog.e("ToBidRewardAd", "ad is requesting.");
			return;
		}

		// 判断是否销毁
		if (JJAdManager.isDestroy(activity) || destroyed)
		{
			if (this.adListener != null)
			{
				this.adListener.onRewardError(0, "isDestory", adConfig);
			}
			return;
		}
		// Set before the show attempt so that a re-entrant fetch returns at the guard above.
		this.requesting = true;
		if (showWhenReady)
		{
			// 展示过程不用再次请求
			if (showIfReady(activity))
			{
				this.requesting = false;
				// A cached ad was shown, so a late load outcome from the earlier request is
				// suppressed.
				this.callbackEnabled = false;
				return;
			}
		}
		onHostDestroy();
		// Request type 1 is reported for plain loads and 3 for load-and-show; the load callbacks
		// use the same flag to choose between reportLoadResponse and reportResponse.
		if (!showWhenReady)
		{
			AdReporter.reportRequest(activity, adConfig, posId, 1);
		}
		else
		{
			AdReporter.reportRequest(activity, adConfig, posId, 3);
		}
		Map<String,Object> options = new HashMap<>();
		// The ad object is built once from the first adConfig's partnerPosId. Later fetches reuse
		// it and replace only its listener, so passing a different adConfig does not change the
		// placement.
		if (rewardAd == null) {
			WMRewardAdRequest request = new WMRewardAdRequest(adConfig.partnerPosId, null, options);
			rewardAd = new WMRewardAd(activity, request);
		}

		rewardAd.setRewardedAdListener(new WMRewardAdListener() {

			@Override
			public void onVideoAdLoadSuccess(String placementId) {
				AdLog.e("ToBidRewardAd", "------onVideoAdLoadSuccess------" + placementId);

				if (!callbackEnabled) {
					return;
				}
				// 上报加载结果
				if (!showWhenReady)
				{
					AdReporter.reportLoadResponse(activity, adConfig, posId, true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
				}
				else
				{
					AdReporter.reportResponse(activity, adConfig, posId, true, 0, "success", getRequestElapsed());
				}
				if (adListener != null)
				{
					adListener.onRewardLoaded(adConfig);
				}
				requesting = false;
				// Showing runs after onRewardLoaded and only when the caller asked for
				// load-and-show.
				if (showWhenReady)
				{
					AdLog.e("ToBidRewardAd", "onRewardVideoCached ->showAd");
					showIfReady(activity);
				}

				callbackEnabled = false;
			}

			@Override
			public void onVideoAdLoadError(WindMillError error, String placementId) {
				AdLog.e("ToBidRewardAd", "------onVideoAdLoadError------" + error.toString() + ":" + placementId);

				if (!callbackEnabled) {
					return;
				}
				requesting = false;

				// 加载失败的回调
				if (adListener != null)
				{
					adListener.onRewardError(error.getErrorCode(), error.getMessage(), adConfig);
				}
				if (!showWhenReady)
				{
					AdReporter.reportLoadResponse(activity, adConfig, posId, false, String.valueOf(error.getErrorCode()), error.getMessage(),
							getRequestElapsed(), true, 1, "unknown");
				}
				else
				{
					AdReporter.reportResponseError(activity, adConfig, posId, false, String.valueOf(error.getErrorCode()), error.getMessage(),
							getRequestElapsed(), "unknown");
				}
				removeCustomViewIfNeed(activity);

				callbackEnabled = false;
			}

			@Override
			public void onVideoAdPlayStart(AdInfo adInfo) {
				AdLog.e("ToBidRewardAd", "------onVideoAdPlayStart------" + adInfo.getPlacementId());
				AdReporter.markShown();
				AdReporter.reportExposure(activity, adConfig, posId, "templateAd");
				// 播放成功
				if (adListener != null)
				{
					adListener.onShowed("");
				}
				removeCustomViewIfNeed(activity);
				requesting = false;
			}

			@Override
			public void onVideoAdPlayEnd(AdInfo adInfo) {
				AdLog.e("ToBidRewardAd", "------onVideoAdPlayEnd------" + adInfo.getPlacementId());

				// Read by onVideoAdClosed so that a close after a finished play skips reportClose.
				playCompleted = true;
				// 播放结束的回调
				if (adListener != null)
				{
					adListener.onVideoComplete();
				}
				removeCustomViewIfNeed(activity);
				requesting = false;
			}

			@Override
			public void onVideoAdPlayError(WindMillError error, String placementId) {
				AdLog.e("ToBidRewardAd", "------onVideoAdPlayError------" + error.toString() + ":" + placementId);
				// Only clears requesting; the listener gets no callback for a play failure.
				requesting = false;
			}

			@Override
			public void onVideoAdClicked(AdInfo adInfo) {
				AdLog.e("ToBidRewardAd", "------onVideoAdClicked------" + adInfo.getPlacementId());
				AdReporter.reportClick(activity, adConfig, posId);
				// 点击的回调
				if (adListener != null)
				{
					adListener.onClicked();
				}
			}

			@Override
			public void onVideoAdClosed(AdInfo adInfo) {
				AdLog.e("ToBidRewardAd", "------onVideoAdClosed------" + adInfo.getPlacementId());
				requesting = false;
				if (adListener != null)
				{
					adListener.onClosed();
				}
				if (playCompleted)
				{
					AdLog.e("ToBidRewardAd", "no statistical 1");
				}
				else
				{
					AdReporter.reportClose(activity, adConfig, posId, 2);
				}
			}

			@Override
			public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
				AdLog.e("ToBidRewardAd", "------onVideoRewarded------" + rewardInfo.toString() + ":" + adInfo.getPlacementId());
				requesting = false;
				// 发放奖励的回调
				RewardBundleModel rewardData;
				// An empty RewardBundleModel is passed; the SDK's reward info is only logged.
				rewardData = new RewardBundleModel();
				if (adListener != null)
				{
					adListener.onRewardedArrived(true, "", rewardData);
				}
			}

		});

		// Placed last so the listener set above is attached before loading starts.
		rewardAd.loadAd();
	}

	public void loadRewardAd(final Activity activity, final String posId, final AdConfigData adConfig,
							 final JJAdManager.RewardAdEventListener listener,final boolean showWhenReady)
	{
		this.context = activity;
		this.adListener = listener;
		// Resetting destroyed lets an adapter that was destroyed earlier load again.
		this.destroyed = false;//全局是否已经销毁
		this.callbackEnabled = true;
		fetchRewardAd(activity, posId, adConfig, showWhenReady);
	}

	@Override
	public void onHostPause()
	{

	}

	@Override
	public void destroyLoader()
	{

	}

	@Override
	public void onDestroy()
	{
		// Afterwards a fetch builds a new ad object, and callbacks that still arrive find
		// adListener null and skip the listener.
		destroyed = true;//全局是否已经销毁
		if (rewardAd != null)
		{
			rewardAd.destroy();
			rewardAd = null;
		}
		adListener = null;
		removeCustomViewIfNeed(context);
	}
}
