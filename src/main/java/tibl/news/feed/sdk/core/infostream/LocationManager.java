/*
 * Holds the region found by an IP lookup in memory and persists it as JSON under
 * PREF_KEY_IP_2_REGION. init runs once: it loads the cached JSON, then calls checkUpdateCity,
 * which starts a background request when no region is known or the known one is at least a day
 * old. The worker thread stamps the request time, strips a trailing "市" to form the city name,
 * replaces the region on success and writes the current region back to preferences. getCity and
 * getCityName return null until a region is known.
 */
package tibl.news.feed.sdk.core.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.entity.Ip2Region;
import tibl.g.g.g.g.infostream.network.BaseService;
import tibl.g.g.g.g.infostream.network.Ip2RegionGetService;

public class LocationManager {

    private static String TAG = "LocationManager";

    private LocationManager() {

    }

    public static LocationManager getInstance() {
        return LocationManager.Holder.instance;
    }

    private Ip2Region mIp2Region;

    /**
     * 请求地区(城市)信息
     */
    private void reqCity() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> mService = new Ip2RegionGetService();
                Ip2Region ip2Region = null;
                try {
                    // A NetException is swallowed, leaving ip2Region null so the previous region
                    // is kept.
                    ip2Region = mService.getData();
                } catch (NetException ignored) {
                }
                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region.getCity();
                    // E.g. "北京市" gives the city name "北京"; a city without that suffix keeps
                    // whatever city name the response carried.
                    if (city != null && city.endsWith("市")) {
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }

                    mIp2Region = ip2Region;
                }

                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                // Runs even when the request failed, so the previous region is written back
                // unchanged.
                String ip2RegionStr = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, ip2RegionStr);
            }
        }).start();

    }

    private boolean mInit = false;

    /**
     * 检查更新城市
     */
    public boolean checkUpdateCity() {
        // 24 * 3600 * 1000 = 86,400,000 ms; the absolute value means a clock moved back by more
        // than a day also triggers a request. Returns true only when a request was started.
        if (mIp2Region == null || Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) >= 24 * 3600 * 1000) {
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
        // Only the first call loads from preferences; later refreshes happen only through
        // checkUpdateCity.
        if (mInit) {
            return;
        }
        mInit = true;

        String ip2RegionStr = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(ip2RegionStr, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + ip2RegionStr + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

    /**
     * The JVM creates the instance when Holder is first loaded, on the first getInstance call.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }


}
