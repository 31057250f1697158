/*
 * Loads and preloads feed ads through JJAdManager and records a statistics event for each step
 * with InfoStreamStatisticsPolicy. Both entry points convert pixel sizes to dp with the
 * application context before building the AdPosition. Results are passed on to a
 * FeedAdListenerAdapter or an FnRunnable callback.
 */
package tibl.g.g.g.g.infostream.ad;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.o_2;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

public class FeedAdWrapper
{
    static final String TAG = "FeedAdWrapper";

    /**
     * Records "load" before the request, then reports success, failure or user removal from the
     * callback.
     */
    public static void getFeedAd(Context context, String adType, String adScene, int width, int height, String adId, final FeedAdListenerAdapter listener)
    {
        InfoStreamStatisticsPolicy.feed_ad(adScene, "load", adId);
        JJAdManager.getInstance().getFeedAdView(context, adType, adId, 1, false, new JJAdManager.ADNativeUnifiedListener()
        {
            @Override
            public void loadAdSuccess(List<AdBaseData> adLst, List<AdBaseView> adViewLst)
            {
                // The caller is notified before the outcome is recorded, with the views first and
                // the data second, the reverse of this callback's order.
                if (listener != null)
                {
                    listener.loadAdSuccess(adViewLst, adLst);
                }
                // A load counts as a failure only when both the data list and the view list are
                // empty.
                if (CommonUtils.isEmpty(adLst) && CommonUtils.isEmpty(adViewLst))
                {
                    InfoStreamStatisticsPolicy.feed_ad(adScene, "loadFailure", adId);
                }
                else
                {
                    InfoStreamStatisticsPolicy.feed_ad(adScene, "loadSuccess", adId);
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView)
            {
                InfoStreamStatisticsPolicy.feed_ad(adScene, "removeByUser", adId);
                if (listener != null)
                {
                    listener.removeView(adBaseView);
                }
            }

            // This overload has an empty body, so ads delivered through it reach neither the
            // listener nor the statistics.
            @Override
            public void loadAdSuccess(List<AdBaseView> adViewLst)
            {

            }
        }, new AdPosition.Builder().setWidth(o_2.px2dp(PrireRaStream.getAppCtx(), width)).setHeight(o_2.px2dp(PrireRaStream.getAppCtx(), height)).build());
    }


    /**
     * Each method is an empty default, so callers override only the events they need.
     */
    public static class FeedAdListenerAdapter
    {
        public void loadAdSuccess(List<AdBaseView> adViewLst, List<AdBaseData> adLst)
        {

        }

        public void removeView(AdBaseView adBaseView)
        {

        }
    }

    /**
     * Preloading passes a height of 0 and reports the result to cb before the statistics event,
     * tagged "feed".
     */
    public static void preload(Context context, String adType, String adScene, int width, String adId, final FnRunnable<Boolean> cb)
    {
        InfoStreamStatisticsPolicy.preload_ad(adScene, "preload", adId, "feed");
        JJAdManager.getInstance().preLoadFeedAd(context, adType, adId, 1, new JJAdManager.PreLoadAdEventListener()
        {
            @Override
            public void preLoadedAd(boolean isSucceed)
            {
                FnRunnable.invoke(cb, isSucceed);
                InfoStreamStatisticsPolicy.preload_ad(adScene, isSucceed ? "loadSuccess" : "loadFailure", adId, "feed");
            }
        }, new AdPosition.Builder().setWidth(o_2.px2dp(PrireRaStream.getAppCtx(), width)).setHeight(0).build());
    }
}
