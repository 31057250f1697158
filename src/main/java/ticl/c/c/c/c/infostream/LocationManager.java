/*
 * Keeps the device's region, looked up from its IP address, in memory and in
 * InfoStreamPreferences. init loads the saved Ip2Region once, then calls checkUpdateCity, which
 * starts a background request when nothing is held or the held value is a day or more old. The
 * request thread replaces mIp2Region on success and saves it as JSON. The getters return null
 * until a region is known.
 */
package ticl.c.c.c.c.infostream;

import com.smart.system.commonlib.GsonUtils2;

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.entity.Ip2Region;
import ticl.c.c.c.c.infostream.network.BaseService;
import ticl.c.c.c.c.infostream.network.Ip2RegionGetService;

public class LocationManager {
    private static String TAG = "LocationManager";
    private Ip2Region mIp2Region;
    private boolean mInit;

    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, and class
     * initialization guarantees this happens once.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private LocationManager() {

    }

    /**
     * 获取城市
     */
    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Ip2Region ip2Region = null;
                BaseService<Ip2Region> ip2RegionGetService = new Ip2RegionGetService();
                try {
                    ip2Region = ip2RegionGetService.getData();
                } catch (NetException e) {
                }

                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region.getCity();
                    // Strips a trailing 市 into cityName, so a four-character city ending in 市
                    // gives a three-character name; otherwise cityName keeps whatever the service
                    // returned.
                    if (city != null && city.endsWith("市")) {
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }
                    mIp2Region = ip2Region;
                }

                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                // Runs whether or not the request succeeded, so the value held afterwards, new or
                // old, is what gets saved.
                String s = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, s);
            }
        }).start();
    }

    public boolean checkUpdateCity() {
        // Cutoff of 86,400,000 ms: a request made 25 hours ago gives 90,000,000 ≥ 86,400,000, so a
        // refresh starts. Math.abs also treats a saved time a day or more ahead of the clock as
        // stale.
        if (mIp2Region == null || Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) >= 24 * 60 * 60 * 1000) {
            reqCity();
            return true;
        }
        return false;
    }

    public String getCity() {
        if (mIp2Region != null) {
            return mIp2Region.getCity();
        }
        return null;
    }

    public String getCityName() {
        if (mIp2Region != null) {
            return mIp2Region.getCityName();
        }
        return null;
    }

    public void init() {
        if (mInit) {
            return;
        }

        mInit = true;
        String ip2RegionJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(ip2RegionJson, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + ip2RegionJson + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

}
