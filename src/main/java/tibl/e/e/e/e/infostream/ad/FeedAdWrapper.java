/*
 * Wraps feed ad loading and preloading from JJAdManager. Each request logs a statistics event
 * through InfoStreamStatisticsPolicy when it starts and another when it ends. Sizes arrive in
 * pixels and are converted to dp before they go into an AdPosition.
 */
package tibl.e.e.e.e.infostream.ad;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DensityUtils;

import java.util.List;

import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;

public class FeedAdWrapper
{
    static final String TAG = "FeedAdWrapper";

    /**
     * No-op base class, so callers override only the callbacks they need.
     */
    public static class FeedAdListenerAdapter
    {
        public void loadAdSuccess(List<AdBaseView> viewList, List<AdBaseData> dataList)
        {
        }

        public void removeView(AdBaseView adBaseView)
        {
        }
    }

    /**
     * A "load" event is logged before the request is made; a null listener only skips forwarding.
     */
    public static void getFeedAd(Context appCtx, String positionID, final String adScene, final int width, final int height, final String adId, FeedAdListenerAdapter listener)
    {
        InfoStreamStatisticsPolicy.feed_ad(adScene, "load", adId);
        JJAdManager.getInstance().getFeedAdView(appCtx, positionID, adId, 1, false, new JJAdManager.ADNativeUnifiedListener()
        {
            // The SDK passes data first, then views, while the adapter takes views first, so the
            // order is swapped when forwarding. The listener runs before the stats event, and a
            // callback whose two lists are both empty is logged as loadFailure.
            @Override
            public void loadAdSuccess(List<AdBaseData> dataList, List<AdBaseView> viewList)
            {
                if (listener != null)
                {
                    listener.loadAdSuccess(viewList, dataList);
                }
                if (CommonUtils.isEmpty(dataList) && CommonUtils.isEmpty(viewList))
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

            // This single-list variant is neither forwarded nor logged.
            @Override
            public void loadAdSuccess(List<AdBaseView> viewList)
            {
            }
        }, new AdPosition.Builder().setWidth(DensityUtils.px2dp(PrireRaStream.getAppCtx(), width)).setHeight(DensityUtils.px2dp(PrireRaStream.getAppCtx(), height)).build());
    }

    /**
     * The height is fixed at 0, and the callback gets the flag before the result event is logged.
     */
    public static void preload(Context appCtx, String positionID, final String adScene, final int width, final String adId, final FnRunnable<Boolean> callback)
    {
        InfoStreamStatisticsPolicy.preload_ad(adScene, "preload", adId, "feed");
        JJAdManager.getInstance().preLoadFeedAd(appCtx, positionID, adId, 1, new JJAdManager.PreLoadAdEventListener()
        {
            @Override
            public void preLoadedAd(boolean success)
            {
                FnRunnable.invoke(callback, success);
                InfoStreamStatisticsPolicy.preload_ad(adScene, success ? "loadSuccess" : "loadFailure", adId, "feed");
            }
        }, new AdPosition.Builder().setWidth(DensityUtils.px2dp(PrireRaStream.getAppCtx(), width)).setHeight(0).build());
    }


}
