/*
 * Loads express banner ads through the JJ SDK for one ad slot. loadExpressBannerAd first bails out
 * for a destroyed Activity, then reports the request. It builds a slot from the config's partner
 * position id and style plus the position's height, and hands that slot to the SDK's native
 * loader. onHostDestroy destroys the object returned by getJJAdNative, and the pause and loader
 * teardown hooks do nothing.
 */
package ads.jj;

import android.app.Activity;
import android.content.Context;

import com.smart.jjadsdk.JJAdNative;
import com.smart.jjadsdk.JJAdSDk;
import com.smart.jjadsdk.JJAdSlot;
import com.smart.jjadsdk.JJNativeExpressAd;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

import ad.stat.AdReporter;
import log.AdLog;

public class ExpressBannerLoader extends BaseAdLoader {

    private static final String TAG = "d";

    @Override
    public void onHostDestroy() {
        JJAdSDk.getJJAdNative().destroy();
    }
 
    /**
     * adPosition must be non-null, since its width and height are read for logging before any
     * other check.
     */
    public void loadExpressBannerAd(final Context context, final String random, int bannerCount, AdConfigData adConfigData, boolean mute, final JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
        AdLog.e(TAG, "loadExpressListAd -> adPosition= " + adPosition.getWidth() + ", height= " + adPosition.getHeight());
        // A destroyed Activity triggers onAdReady with "isDestory", and the request below is
        // not made.
        if (context instanceof Activity) {
            boolean destory = JJAdManager.isDestroy((Activity) context);
            if (destory) {
                if (interstitialAdEventListener != null) {
                    interstitialAdEventListener.onAdReady(adConfigData, "0", "isDestory");
                }
                return;
            }
        }
        // The request is reported only after the destroyed-Activity check, so a skipped load
        // produces no request report.
        AdReporter.reportAdRequest(context, adConfigData, random, 3);
        // Width is fixed at 0 while height comes from adPosition; for example, a position 300 tall
        // yields a slot of width 0 and height 300.
        JJAdSlot adSlot = new JJAdSlot.Builder()
                .setSlotSid(adConfigData.partnerPosId)
                .setAdStyle(adConfigData.partnerType)
                .setWidth(0)
                .setHeight(adPosition.getHeight())
                .build();

        JJAdSDk.getJJAdNative().loadJJExpressBannerAd(adSlot, context, new JJAdNative.JJExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                /**
                 * 广告加载失败
                 */
            }

            @Override
            public void onNativeExpressAdLoad(List<JJNativeExpressAd> list) {
                /**
                 * 广告加载成功
                 */
            }
        });
    }

    /**
     * onHostPause and destroyLoader do nothing for banners.
     */
    @Override
    public void onHostPause() {

    }

    @Override
    public void destroyLoader() {

    }
}
