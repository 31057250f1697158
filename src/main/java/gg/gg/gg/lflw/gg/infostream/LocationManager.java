/*
 * Keeps the device's current region, as looked up from its IP address, in a process-wide
 * singleton. init() loads the last saved region from InfoStreamPreferences and then calls
 * checkUpdateCity(). When no region is known, or the saved one is a day old or more, that call
 * starts a background request. The request's result replaces the cached region and is written back
 * to preferences as JSON. getCity() and getCityName() read only the in-memory copy, so they return
 * null until a region has been loaded.
 */
package gg.gg.gg.lflw.gg.infostream;

import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import app.news.feed.sdk.core.infostream.entity.Ip2Region;
import gg.gg.gg.lflw.gg.infostream.network.Ip2RegionGetService;

public class LocationManager {
    private static String TAG = "LocationManager";
    private LocationManager() {
    }

    /**
     * The holder class creates the singleton the first time getInstance() touches it, and class
     * loading makes that creation thread-safe.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private Ip2Region mIp2Region;

    private boolean mInit;
    /**
     * Runs only on the first call; later calls return at once. PrireRaStream.getAppCtx() must
     * already return a context here.
     */
    public void init() {
        if(mInit){
            return;
        }
        mInit = true;

        String ip2RegionJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils.fromJsonSafe(ip2RegionJson, Ip2Region.class);

        DebugLogUtil.d(TAG, "init " + ip2RegionJson + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

    /**
     * 获取当前所处城市
     */
    public String getCity() {
        String city = null;
        if (mIp2Region != null) {
            city = mIp2Region.getCity();
        }
        return city;
    }

    /**
     * Differs from getCity() only when the request stripped a trailing "市" and stored the
     * shortened name.
     */
    public String getCityName() {
        String cityName = null;
        if (mIp2Region != null) {
            cityName = mIp2Region.getCityName();
        }
        return cityName;
    }

    public boolean checkUpdateCity() {
        boolean needReq = true;
        if (mIp2Region != null) {
            long lastReqRegionTime = mIp2Region.getLastReqTime();
            // 24 × 3600 × 1000 = 86,400,000 ms, one day. Math.abs also treats a last request time
            // in the future, for example after the clock was moved back, as recent once it is
            // within a day.
            if (Math.abs(System.currentTimeMillis() - lastReqRegionTime) < 24 * 3600 * 1000) {
                needReq = false;
            }
        }

        // Returns whether a request was started; the request's result arrives later, on another
        // thread.
        if (needReq) {
            reqCity();
        }
        return needReq;
    }

    /**
     * 获取并更新当前所在城市
     * 在子线程中执行
     */
    private void reqCity() {
        // A new thread is started for each request, and mIp2Region is replaced from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Ip2RegionGetService ip2RegionGetService = new Ip2RegionGetService();
                Ip2Region ip2Region = null;
                try {
                    ip2Region = ip2RegionGetService.getData();
                } catch (NetException e) {
                }
                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());

                    String cityName = ip2Region.getCity();
                    // For example "北京市" becomes "北京", which is stored as the city name; a city
                    // without that ending keeps whatever name the service returned.
                    if (null != cityName && (cityName.endsWith("市"))) {
                        cityName = cityName.substring(0, cityName.length() - 1);
                        ip2Region.setCityName(cityName);
                    }
                    mIp2Region = ip2Region;
                }

                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                // Runs whether or not the request succeeded, so on failure the value already held
                // is written back unchanged.
                String ip2RegionJson = GsonUtils.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, ip2RegionJson);
            }
        }).start();
    }

}
