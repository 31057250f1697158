/*
 * Maps the partner name in an AdConfigData to the singleton manager for that partner's SDK.
 * getManager is the loading path: it calls each manager's getInstance-style accessor and then
 * prepare, so the manager has an app id before it is used. obtainManager is the lookup path: it
 * uses mostly peek-style accessors and skips prepare. Both return null for a null config, an API
 * ad or an unknown partner name. The factory itself keeps no state and is created lazily through a
 * holder class.
 */
package adapter;

import android.content.Context;

import com.smart.system.advertisement.GDTADPackage.GDTAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManager2;
import com.smart.system.advertisement.TopOnADPackage.TopOnAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.toBid.ToBidAdManager;

import baidu.BaiduAdManager;
import ad.ecpm.GroMoreAdManager;
import ad.ylh.YlhAdManager;
import ad.zhitou.ZhitouAdManager;
import ads.jj.JJAdProvider;
import ads.sigmob.SigmobAdManager;
import bmob.BMobAdManager;
import log.AdLog;

public final class AdManagerFactory {
    
    /**
     * Private, so the holder's instance is the only one.
     */
    private AdManagerFactory() {
    }
    
    /**
     * The holder class is loaded on the first call, so the instance is built lazily and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static AdManagerFactory getInstance() {
        return Holder.INSTANCE;
    }
    
    /**
     * Names are exact, case-sensitive matches: "TTGM" selects GroMoreAdManager, while "ttgm" falls
     * to default and yields null. A null name throws NullPointerException, because a String switch
     * calls hashCode.
     */
    private BaseAdManager getSdkRealAdManager(String name) {
        BaseAdManager manager = null;
        switch (name) {
            case "BD":
                manager = BaiduAdManager.getInstance();
                break;
            case "TT":
                manager = TTAdManager2.getInstance();
                break;
            case "SM":
                manager = SigmobAdManager.getInstance();
                break;
            case "Tobid":
                manager = ToBidAdManager.getInstance();
                break;
            case "YLH":
                manager = YlhAdManager.getInstance();
                break;
            case "TC":
                manager = GDTAdManager.getOrCreateInstance();
                break;
            case "JJ":
                manager = JJAdProvider.getInstance();
                break;
            case "JJZT":
                manager = ZhitouAdManager.getInstance();
                break;
            case "BMOB":
                manager = BMobAdManager.getInstance();
                break;
            case "TTGM":
                manager = GroMoreAdManager.getInstance();
                break;
            case "TopOn":
                manager = TopOnAdManager.getInstance();
                break;
            default:
                break;
        }
        // Logged at error level on every call, whatever the name matched.
        AdLog.error("AdMagerFactory", "getSDKRealAdManager");
        return manager;
    }
    
    /**
     * Uses the same name table as getSdkRealAdManager but mostly peekInstance-style accessors.
     * "YLH" uses getInstance, "TC" uses getInstance in place of getOrCreateInstance, and "JJZT"
     * uses getInstanceOrNull. There is no prepare call and no log here.
     */
    private BaseAdManager getSdkManager(String name) {
        BaseAdManager manager = null;
        switch (name) {
            case "BD":
                manager = BaiduAdManager.peekInstance();
                break;
            case "TT":
                manager = TTAdManager2.peekInstance();
                break;
            case "SM":
                manager = SigmobAdManager.peekInstance();
                break;
            case "Tobid":
                manager = ToBidAdManager.peekInstance();
                break;
            case "YLH":
                manager = YlhAdManager.getInstance();
                break;
            case "TC":
                manager = GDTAdManager.getInstance();
                break;
            case "JJ":
                manager = JJAdProvider.peekInstance();
                break;
            case "JJZT":
                manager = ZhitouAdManager.getInstanceOrNull();
                break;
            case "BMOB":
                manager = BMobAdManager.peekInstance();
                break;
            case "TTGM":
                manager = GroMoreAdManager.peekInstance();
                break;
            case "TopOn":
                manager = TopOnAdManager.peekInstance();
                break;
            default:
                break;
        }
        return manager;
    }
    
    public void init() {
    
    }
    
    /**
     * context is used only by prepare, so a non-null result comes back with appId filled if
     * AppIdProvider supplied one.
     */
    public BaseAdManager getManager(Context context, AdConfigData config) {
        if (config == null) {
            AdLog.error("AdMagerFactory", "getManager config null.");
            return null;
        }

        // Written before the API-ad check, so API ads are logged as well even though they get no
        // manager.
        AdLog.error("AdMagerFactory", String.format("getManager partner = %s, p-type = %d, p-accessType = %d", config.getPartnerName(), config.getPartnerType(), config.getPartnerAccessType()));
        // API ads get null, the same result as an unknown partner, so a caller cannot tell the two
        // apart from the return value.
        if (config.isAPIAD()) {
            return null;
        }
        BaseAdManager manager = getSdkRealAdManager(config.getPartnerName());
        if (manager != null) {
            manager.prepare(context);
        }
        return manager;
    }

    /**
     * Unlike getManager, it neither logs the partner nor calls prepare, so the returned manager's
     * appId is whatever an earlier prepare left.
     */
    public BaseAdManager obtainManager(AdConfigData config) {
        if (config == null) {
            AdLog.error("AdMagerFactory", "obtainManager config null.");
            return null;
        }
        if (config.isAPIAD()) {
            return null;
        }
        return getSdkManager(config.getPartnerName());
    }
    
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder.
     */
    private static final class Holder {
        private static final AdManagerFactory INSTANCE = new AdManagerFactory();
    }
}
