/*
 * Keeps the device's IP-derived region in memory, restores it from preferences on init and
 * refreshes it from the network at most once every 24 hours. init reads the cached JSON once, then
 * checkUpdateCity decides whether reqCity starts a background thread. That thread fetches a new
 * Ip2Region, strips a trailing 市 into a separate city name and writes the result back to
 * preferences. mIp2Region is replaced from that thread while getCity and getCityName read it.
 */
package tibl.f.f.f.f.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.entity.Ip2Region;
import tibl.f.f.f.f.infostream.network.BaseService;
import tibl.f.f.f.f.infostream.network.Ip2RegionGetService;

public class LocationManager {
    private static String TAG = LocationManager.class.getSimpleName();

    private LocationManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return LocationManager.Holder.instance;
    }

    private Ip2Region mIp2Region;

    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> mIp2RegionGetService = new Ip2RegionGetService();
                Ip2Region data = null;
                try {
                    // A NetException is swallowed, leaving data null so the previous region is
                    // kept.
                    data = mIp2RegionGetService.getData();
                } catch (NetException e) {

                }

                if (data != null) {
                    data.setLastReqTime(System.currentTimeMillis());

                    String city = data.getCity();
                    // For example "北京市" gives the city name "北京"; a city without the suffix leaves
                    // the name unset.
                    if (city != null && city.endsWith("市")) {
                        String cityName = city.substring(0, city.length() - 1);
                        data.setCityName(cityName);
                    }

                    mIp2Region = data;
                }

                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);

                // Runs even after a failed fetch, re-storing the previous region, or null if there
                // was none.
                String s = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, s);
            }
        }).start();

    }

    public boolean checkUpdateCity() {
        if (mIp2Region != null) {
            long diff = System.currentTimeMillis() - mIp2Region.getLastReqTime();
            // 24 * 60 * 60 * 1000 is 86,400,000 ms; abs also treats a stored time in the future as
            // fresh.
            if (Math.abs(diff) < 24 * 60 * 60 * 1000) {
                return false; //24小时内不获取
            }
        }

        // Returns true once a request has been started, not once it has finished.
        reqCity();
        return true;
    }

    public String getCity() {
        return mIp2Region != null ? mIp2Region.getCity() : null;
    }

    public String getCityName() {
        return mIp2Region != null ? mIp2Region.getCityName() : null;
    }

    private boolean mInit;

    public void init() {
        // Only the first call loads the cache and checks for an update.
        if (mInit) {
            return;
        }

        mInit = true;

        String s = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);

        mIp2Region = GsonUtils2.fromJson(s, Ip2Region.class);

        DebugLogUtil.d(TAG, "init " + s + ", mIp2Region:" + mIp2Region);

        checkUpdateCity();

    }
}
