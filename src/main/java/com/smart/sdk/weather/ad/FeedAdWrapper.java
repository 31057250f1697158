/*
 * Requests feed ads through JJAdManager and passes the result on to a caller-supplied
 * FeedAdListener. loadFeedAd builds a log tag from the place id and page name, then passes the
 * width and height in through an AdPosition. It relays loaded views and data, and removal events,
 * only when a listener was given. PreloadListener logs a preload outcome and hands it to an
 * FnRunnable callback.
 */
package com.smart.sdk.weather.ad;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.util.Logger;

import java.util.List;

public class FeedAdWrapper
{

    public static void loadFeedAd(Context context, String placeId, int width, int height, String pageName,
                                  FeedAdListener listener)
    {
        // Example: place "p1" and page "home" give "FeedAdWrapper-p1-home", so the logs of
        // separate requests can be told apart.
        final String tag = String.format("%s-%s-%s", FeedAdWrapper.class.getSimpleName(), placeId, pageName);
        Logger.log(tag, "getFeedAd <start> reqWidthDp[%d], reqHeightDp[%d]", width, height);

        JJAdManager.getInstance().getFeedAdView(context, placeId, pageName, 1, false, new JJAdManager.ADNativeUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseData> adBaseDataList, List<AdBaseView> adBaseViewList) {
                Logger.log(tag, "getFeedAd <end> loadAdSuccess %s, %s", adBaseDataList, adBaseViewList);
                if(listener != null)
                {
                    // The argument order is swapped here: the views go first and the data second,
                    // the reverse of this callback's own parameters.
                    listener.onAdLoaded(adBaseViewList, adBaseDataList);
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                if(listener != null)
                {
                    listener.onAdRemoved(adBaseView);
                }
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                Logger.log(tag, "getFeedAd <end> loadAdSuccess %s", list);
            }
        }, new AdPosition.Builder().setWidth(width).setHeight(height).build());
    }

    /**
     * A plain class rather than an interface, so subclasses override only the callbacks they need.
     * Both methods do nothing by default.
     */
    public static class FeedAdListener
    {
        public void onAdLoaded(List<AdBaseView> adBaseViewList, List<AdBaseData> adBaseDataList)
        { }
        public void onAdRemoved(AdBaseView adBaseView)
        { }
    }

    static class PreloadListener implements JJAdManager.PreLoadAdEventListener
    {
        final String tag;
        final FnRunnable callback;

        PreloadListener(String tag, FnRunnable callback)
        {
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void preLoadedAd(boolean isAdLoadSuccess)
        {
            Logger.log(this.tag, "preload <end> success[%s]", Boolean.valueOf(isAdLoadSuccess));
            // Boxes the outcome and passes it, together with the callback as given, to
            // FnRunnable.call.
            FnRunnable.call(this.callback, Boolean.valueOf(isAdLoadSuccess));
        }
    }

}
