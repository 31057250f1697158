/*
 * Loads and shows a WindMill splash ad in a container, sized from the AdPosition or the screen
 * dimensions. SDK events go to the manager's LoadSplashListener and are reported to AdReporter. A
 * delayed timeout message is posted before loading and removed on load, on present, or on either
 * failure. Leaving the splash is gated by forceGoMain: finishSplash starts the listener's close
 * intent only when the gate is already armed, so the close or failure callbacks and the host's
 * destroyLoader decide together when the main screen opens.
 */
package ad.windmill;

import com.smart.system.commonlib.DensityUtils;

import ad.stat.AdReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import app.config.DeviceInfo;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdLoader;
import com.smart.system.advertisement.config.AdConfigData;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import log.AdLog;
import store.AdCountStore;
import ad.config.AdConfigManager;

import java.util.HashMap;
import java.util.Map;

public class SplashAdAdapter extends SplashAdLoader
{
	private static final String TAG = "f";
	private Activity activity;
	private ViewGroup adContainer;
	/**
	 * False after construction and after onHostPause. The first finishSplash call only sets it to
	 * true, and only a call that finds it already true opens the main screen.
	 */
	private boolean forceGoMain = false;
	/**
	 * Set by onHostPause and onRequestTimeout and cleared by destroyLoader and onDestroy; apart
	 * from log lines, nothing shown here reads it.
	 */
	private boolean unresponsive = false;
	/**
	 * When true, finishSplash finishes the activity after starting the close intent; it is also
	 * passed to setDisableAutoHideAd.
	 */
	private boolean autoFinish = true;
	private WMSplashAd splashAd;
	private String posId;
	private AdConfigData adConfig;

	/**
	 * The context is not stored; the activity and container come from loadSplashAd.
	 */
	public SplashAdAdapter(Context context){
	}

	/** The manager's name for loadSplashAd. */
	public void showSplashAd(Activity activity, String posId, AdConfigData adConfig, ViewGroup container,
							 JJAdManager.LoadSplashListener listener, boolean autoFinish, AdPosition adPosition) {
		loadSplashAd(activity, posId, adConfig, container, listener, autoFinish, adPosition);
	}

	public void loadSplashAd(final Activity activity, final String posId, final AdConfigData adConfig, ViewGroup container,
							 final JJAdManager.LoadSplashListener listener, final boolean autoFinish, AdPosition adPosition){
		AdLog.e(TAG, "------loadSplashAd------");
		int mScreenWidth;
		int mScreenHeight;
		// A positive AdPosition size is converted from dp. Otherwise the smaller screen dimension
		// becomes the width and the larger becomes the height, giving a portrait full-screen size.
		if (adPosition.getWidth() > 0) {
			mScreenWidth = DensityUtils.dp2px(activity, adPosition.getWidth());
		} else {
			mScreenWidth = DeviceInfo.getMinDimension(activity);
		}
		if (adPosition.getHeight() > 0) {
			mScreenHeight = DensityUtils.dp2px(activity, adPosition.getHeight());
		} else {
			mScreenHeight = DeviceInfo.getMaxDimension(activity);
		}
		this.autoFinish = autoFinish;
		this.activity = activity;
		this.adContainer = container;
		// Kept in the inherited field so that finishSplash and onDestroy can reach it outside the
		// SDK callbacks.
		splashListener = listener;
		this.posId = posId;
		this.adConfig = adConfig;

		onHostDestroy();
		// Reported as request type 3 before the timeout message is posted with the
		// AdConfigManager.sdkSpotLimit delay.
		AdReporter.reportRequest(activity, this.adConfig, this.posId, 3);

		// 超时消息
		timeoutHandler.sendEmptyMessageDelayed(100000001, AdConfigManager.sdkSpotLimit);
		Map<String, Object> option = new HashMap<>();
		option.put("ad_key_width", mScreenWidth);
		option.put("ad_key_height", mScreenHeight);
		WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(adConfig.partnerPosId, "", option);
		// autoFinish also disables the SDK's automatic hiding of the ad.
		splashAdRequest.setDisableAutoHideAd(autoFinish);
		splashAd = new WMSplashAd(activity, splashAdRequest, new WMSplashAdListener() {
			@Override
			public void onSplashAdSuccessLoad(String placementId) {
				AdLog.e(TAG, "------onSplashAdSuccessLoad------" + splashAd.isReady() + ":" + placementId);
				timeoutHandler.removeMessages(100000001);
				AdReporter.reportResponse(activity, SplashAdAdapter.this.adConfig, SplashAdAdapter.this.posId, true,0, "success", getRequestElapsed());
				// The listener only learns of the load; showing carries on inside loadAdAndShow.
				listener.onAdLoaded();
			}

			@Override
			public void onSplashAdFailToLoad(WindMillError error, String placementId) {
				AdLog.e(TAG, "------onSplashAdFailToLoad------" + error.toString() + ":" + placementId);
				AdReporter.reportResponse(activity, SplashAdAdapter.this.adConfig, SplashAdAdapter.this.posId, false, error.getErrorCode(), error.getMessage(), getRequestElapsed());
				listener.onError(error.getErrorCode() + "", error.getMessage());
				timeoutHandler.removeMessages(100000001);
				// After an onHostPause this only arms forceGoMain; the main screen opens when
				// destroyLoader then calls finishSplash.
				finishSplash();
			}

			@Override
			public void onSplashAdFailToPresent(WindMillError error, String placementId) {
				// A present failure is reported and handled the same way as a load failure.
				AdReporter.reportResponse(activity, SplashAdAdapter.this.adConfig, SplashAdAdapter.this.posId, false, error.getErrorCode(), error.getMessage(), getRequestElapsed());
				listener.onError(error.getErrorCode() + "", error.getMessage());
				timeoutHandler.removeMessages(100000001);
				finishSplash();
			}

			@Override
			public void onSplashAdSuccessPresent(AdInfo adInfo) {
				AdLog.e(TAG, "------onSplashAdSuccessPresent------" + adInfo.getPlacementId());
				timeoutHandler.removeMessages(100000001);
				AdReporter.markShown();
				AdReporter.reportExposure(activity, SplashAdAdapter.this.adConfig, SplashAdAdapter.this.posId, "templateAd");
				listener.onADExposure();

				// The show count per adId is read and written back one higher; a stored 4 becomes
				// 5.
				int adTimes = AdCountStore.getInstance(activity.getApplicationContext()).getShowCount(SplashAdAdapter.this.adConfig.adId);
				adTimes += 1;
				AdCountStore.getInstance(activity.getApplicationContext()).setShowCount(adTimes, SplashAdAdapter.this.adConfig.adId);
			}

			/**
			 * 开屏广告点击回调
			 */
			@Override
			public void onSplashAdClicked(AdInfo adInfo) {
				AdLog.e(TAG, "------onSplashAdClicked------" + adInfo.getPlacementId());
				AdReporter.reportClick(activity, SplashAdAdapter.this.adConfig, SplashAdAdapter.this.posId);
				listener.onTTAdClick();
			}

			@Override
			public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
				Log.d("morgan", "------onSplashClosed------" + adInfo.getPlacementId());
				if (iwmSplashEyeAd!=null) {
					iwmSplashEyeAd.destroy();
				}
				AdLog.e(TAG, "onAdSkip");
				// Runs before the close report and onAdSkip, so with the gate already armed the
				// close intent starts, and the activity may be finished, before the listener hears
				// of the skip.
				finishSplash();
				AdReporter.reportClose(activity, SplashAdAdapter.this.adConfig, SplashAdAdapter.this.posId, adInfo.getAdType());
				listener.onAdSkip();

			}
		});

		splashAd.loadAdAndShow(adContainer);
	}

	@Override
	public void onDestroy(){
		AdLog.e(TAG, "onDestroy -->");
		unresponsive = false;
		// Clearing these means a later finishSplash finds activity null and starts nothing.
		activity = null;
		if (splashListener != null) {
			splashListener = null;
		}
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}

		if (splashAd != null) {
			splashAd.destroy();
			splashAd = null;
		}
	}

	@Override
	public void onHostPause(){
		AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
		// Disarms the gate, so after a pause the next finishSplash call only arms it.
		forceGoMain = false;
		unresponsive = true;
		AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
	}

	@Override
	public void destroyLoader(){
		// Opens the main screen only if finishSplash already armed forceGoMain since the last
		// onHostPause. Otherwise it arms forceGoMain for the next finishSplash.
		AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
		unresponsive = false;
		// For example, after a pause, onSplashClosed arms the gate, and destroyLoader then finds
		// it true, opens the main screen and re-arms it.
		if (forceGoMain) {
			finishSplash();
		}
		forceGoMain = true;
		AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
	}

	@Override
	public void onRequestTimeout(){
		unresponsive = true;
		// The timeout is reported as -101 using the stored adConfig and posId; the listener gets
		// no callback and finishSplash is not called.
		AdReporter.reportResponse(activity, adConfig, posId, false, -101, "timeout_exception", getRequestElapsed());
	}

	private void finishSplash() {
		if(!forceGoMain){
			forceGoMain = true;
			return;
		}
		startMainActivity(activity, splashListener);
		// Nulling the activity after finishing means a repeated finishSplash neither finishes it
		// again nor starts another intent.
		if(activity!=null && autoFinish){
			activity.finish();
			activity = null;
		}
	}

	private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener splashListener) {
		AdLog.e(TAG, "startMainActivity");
		// Does nothing when either reference is null, for example after onDestroy, or when the
		// listener returns no intent.
		if(splashListener != null && activity != null) {
			Intent intent = splashListener.getSplashCloseIntent();
			if(intent!= null) {
				activity.startActivity(intent);
			}
		}
	}
}
