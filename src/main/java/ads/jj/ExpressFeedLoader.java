/*
 * Loads express feed ads through the JJ SDK. loadExpressFeedAd reports a destroyed Activity to the
 * listener as a load that never happened. Otherwise it reports the request and asks the SDK's
 * native loader for ads, using a slot built from the config's partner position id and style alone.
 * onHostDestroy destroys that native loader.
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

public class ExpressFeedLoader extends BaseAdLoader {

    public void loadExpressFeedAd(Context context, String random, int feedCount, AdConfigData adConfigData, boolean mute, final JJAdManager.AdViewEventListener feedAdListener, AdPosition adPosition) {
        // A destroyed Activity returns early, so only live Activities and non-Activity contexts
        // reach the request.
        if (context instanceof Activity) {
            boolean destory = JJAdManager.isDestroy((Activity) context);
            if (destory) {
                if (feedAdListener != null) {
                    // The listener gets null in both leading arguments, with "0", "isDestory" and
                    // 6, as its signal that no load was attempted.
                    feedAdListener.onAdsLoaded(null, null, adConfigData, "0", "isDestory", 6);
                }
                return;
            }
        }
        // The request is counted before the SDK call, so it is recorded even if the load later
        // reports an error.
        AdReporter.reportAdRequest(context, adConfigData, random, 3);
        // Unlike the banner slot, no width or height is set here, so those stay at whatever
        // JJAdSlot.Builder leaves them.
        JJAdSlot adSlot = new JJAdSlot.Builder()
                .setSlotSid(adConfigData.partnerPosId)
                .setAdStyle(adConfigData.partnerType)
                .build();

        JJAdSDk.getJJAdNative().loadJJExpressFeedAd(adSlot, context, new JJAdNative.JJExpressAdListener() {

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

    @Override
    public void onHostDestroy() {
        // Destroys the object returned by JJAdSDk.getJJAdNative(). onHostPause and
        // destroyLoader below do nothing.
        JJAdSDk.getJJAdNative().destroy();
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void destroyLoader() {

    }
}
