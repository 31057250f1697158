/*
 * Finds the user's city from an IP lookup service and keeps the result in memory and in
 * InfoStreamPreferences as JSON under PREF_KEY_IP_2_REGION. init() runs once: it restores the
 * saved value, then calls checkUpdateCity(), which starts a background request when nothing is
 * cached or the cached value is a day old. The request runs on a new thread, stamps the result
 * with the current time, derives a short city name and saves the JSON. Both init and the request
 * read the app context from PrireRaStream.getAppCtx().
 */
package tibl.app.sdk.news.feed.core.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.news.feed.core.infostream.common.network.NetException;
import tibl.sdk.lib.core.ext.app.infostream.entity.Ip2Region;
import tibl.e.e.e.e.a.infostream.network.BaseService;
import tibl.e.e.e.e.a.infostream.network.Ip2RegionGetService;

/**
 *  基于IP定位获取城市信息，精确到市级别
 */
public class LocationManager {
    private static String TAG = "LocationManager";
    private Ip2Region mIp2Region;
    /**
     * Guards init() so that only its first call restores the saved value and checks for an update.
     */
    private boolean mInit;

    private LocationManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance() call, and JVM class
     * initialisation makes that creation thread-safe without locks.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> service = new Ip2RegionGetService();
                Ip2Region ipAddress = null;
                try {
                    ipAddress = service.getData();
                } catch (NetException e) {
                }
                // On a failed lookup (null result or a swallowed NetException) mIp2Region keeps
                // its previous value, and that previous value is what gets saved below.
                if (ipAddress != null) {
                    ipAddress.setLastReqTime(System.currentTimeMillis());
                    String city = ipAddress.getCity();
                    if (city != null) {
                        // Strips only a trailing 市: "北京市" gives cityName "北京" while getCity()
                        // still returns "北京市"; a city without that suffix gets no cityName here.
                        if (city.endsWith("市")) {
                            String cityName = city.substring(0, city.length() - 1);
                            ipAddress.setCityName(cityName);
                        }
                    }
                    mIp2Region = ipAddress;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                String json = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, json);
            }
        }).start();
    }

    /**
     * Returns true when it started a request. Math.abs makes a clock moved back a day or more also
     * count as stale; for example, 23 hours after the last request the difference is 82,800,000
     * ms, below 86,400,000, so it returns false and sends nothing.
     */
    public boolean checkUpdateCity() {
        if (mIp2Region == null) {
            reqCity();
            return true;
        } else {
            long time = System.currentTimeMillis() - mIp2Region.getLastReqTime();
            if (Math.abs(time) >= 24 * 60 * 60 * 1000) {
                reqCity();
                return true;
            } else {
                return false;
            }
        }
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
        } else {
            mInit = true;
        }

        // Reads with a null default, so on first run nothing is restored and mIp2Region stays
        // unset, which makes the checkUpdateCity() call below start a request.
        String string = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(string, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + string + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }
}
