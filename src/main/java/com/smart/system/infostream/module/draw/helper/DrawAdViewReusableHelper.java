/*
 * Keeps draw-ad responses in a reusable cache keyed by ReqAdParams. When an entry is needed,
 * newData asks the ad SDK through DrawAdHelper and hands the first returned item, wrapped in a
 * ResponseAdObject, to the cache callback together with the caller's token. Native ad data wins
 * over a rendered view when the SDK returns both. destroy releases an entry's ad object.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.reusable.DataCallback;
import com.smart.system.commonlib.reusable.ReusableDataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ad.DrawAdHelper;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;

import java.util.List;

/**
 * Cache of draw-ad responses keyed by request parameters. Each entry owns its ad object.
 */
public class DrawAdViewReusableHelper extends ReusableDataCache<ReqAdParams, ResponseAdObject> {
	public DrawAdViewReusableHelper() {
		super();
	}

	/**
	 * The limit is passed unchanged to ReusableDataCache.
	 */
	public DrawAdViewReusableHelper(int maxCacheSize) {
		super(maxCacheSize);
	}
	
	@Override
	protected void destroy(@NonNull ResponseAdObject responseAdObject) {
		// Releases the SDK resources held by the response.
		responseAdObject.destroy();
	}
	
	@Override
	protected void newData(final Context context, String dataKey, final ReqAdParams reqParams, final Object token, final DataCallback<ResponseAdObject> callback) {
		if (DebugLogUtil.isLogcatEnable()) {
			DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> reqParams:%s", reqParams);
		}
		// Measured before the request so reqElapsedTime covers the whole SDK round trip.
		final long startTime = SystemClock.elapsedRealtime();
		// Position id, size in dp and ad id all come straight from reqParams, with no px
		// conversion done here.
		DrawAdHelper.getDrawAdView(context, reqParams.getPosId(), reqParams.getWidthDp(), reqParams.getHeightDp(), reqParams.getAdId(), new JJAdManager.DrawAdEventListener() {
			
			
			@Override
			public void onAdLoaded(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
				long reqElapsedTime = SystemClock.elapsedRealtime() - startTime;
				// Only index 0 of each list is taken, so any further items the SDK returns are not
				// used.
				AdBaseView adView = CommonUtils2.getListItem(adViews, 0);
				AdBaseData adData = CommonUtils2.getListItem(adDatas, 0);
				if (DebugLogUtil.isLogcatEnable()) {
					DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> reqParams:%s, adView:%s, adData:%s", reqParams, adView, adData);
				}
				// This check comes before the adView check, so when both lists hold an item the
				// native data is delivered and the view is not.
				if (adData != null) {
					AdSdkNativeAd nativeAd = new AdSdkNativeAd(adData);
					// Stored on the native ad so its consumers can read the SDK load time. For
					// example, a start at 1000 ms and a load at 1350 ms gives 350.
					nativeAd.setReqElapsedTime(reqElapsedTime);
					// callback.call reports whether the requester still used the result. Only a
					// used ad is marked as shown on screen.
					boolean used = callback.call(token, new ResponseAdObject(nativeAd));
					adData.setShowedOnScreen(used);
					if (DebugLogUtil.isLogcatEnable()) {
						DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>  adData:%s, used:%s", adData, used);
					}
				} else if (adView != null) {
					boolean used = callback.call(token, new ResponseAdObject(adView));
					// Same rule as the native branch: the view is flagged as shown only if the
					// requester took it.
					adView.setShowedOnScreen(used);
					if (DebugLogUtil.isLogcatEnable()) {
						DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>  adView:%s, used:%s", adView, used);
					}
				} else {
					// An empty result still completes the callback: with a placeholder while
					// logging is on, otherwise with null.
					if (DebugLogUtil.isLogcatEnable()) {
						// Prefixing the ad id shows which slot came back empty.
						String errMsg = reqParams.getAdId() + "广告请求失败";
						adView = FeedAdWrapper.createPlaceholderView(context, errMsg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						callback.call(token, new ResponseAdObject(adView));
					} else {
						// null is still delivered so the waiting requester gets an answer.
						callback.call(token, null);
					}
				}
			}
			
			@Override
			public void preLoadedAd(boolean success, AdConfigData adConfigData, String code, String plan) {
			
			}
			
			@Override
			public void onAdClick() {
			
			}
			
			@Override
			public void onADExposure() {
			
			}
			
			@Override
			public void onError(String code, String message) {
			
			}
		});
	}
}
