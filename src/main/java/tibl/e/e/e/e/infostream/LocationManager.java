/*
 * Keeps the device's IP-derived region in memory as a singleton backed by the preference store. On
 * its first call, init restores the cached region from JSON and then runs checkUpdateCity. That
 * method starts a background fetch when no region is held or the last fetch is at least a day old.
 * The worker thread stamps the fetch time, strips a trailing "市" to form the city name, swaps in
 * the result and writes it back as JSON. getCity and getCityName return null until a region
 * exists.
 */
package tibl.e.e.e.e.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.sdk.core.news.feed.infostream.entity.Ip2Region;
import tibl.sdk.core.module.lib.infostream.network.BaseService;
import tibl.sdk.core.module.lib.infostream.network.Ip2RegionGetService;

public class LocationManager {

    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private Ip2Region mIp2Region;
    private boolean mInit;
    private static String TAG = "LocationManager";
    /**
     * A NetException is swallowed, so mIp2Region keeps its previous value, and that value,
     * possibly null, is still serialised and saved.
     */
    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> baseService = new Ip2RegionGetService();
                Ip2Region ip2Region_ = null;
                try {
                    ip2Region_ = baseService.getData();
                } catch (NetException e) {
                }
                if (ip2Region_ != null) {
                    ip2Region_.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region_.getCity();
                    // Only the derived name is trimmed, e.g. "杭州市" gives cityName "杭州" while
                    // getCity still returns "杭州市".
                    if (city != null && city.endsWith("市")){
                        ip2Region_.setCityName(city.substring(0, city.length()-1));
                    }
                    mIp2Region = ip2Region_;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);

                //保存
                String region = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, region);
            }
        }).start();
    }

    private LocationManager() {
    }


    public boolean checkUpdateCity() {
        // The window is 86,400,000 ms. Math.abs means a clock moved backwards by a day or more
        // also triggers a new request.
        if (mIp2Region == null || Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) >= 1000 * 60 * 60 * 24) {
            reqCity();
            return true;
        }
        return false;
    }

    public String getCity() {
        // The field is read once, so the null check and the getter use the same object even if the
        // worker thread replaces it in between.
        Ip2Region mIp2Region = this.mIp2Region;
        if (mIp2Region != null) {
            return mIp2Region.getCity();
        }
        return null;
    }

    public String getCityName() {
        Ip2Region mIp2Region = this.mIp2Region;
        if (mIp2Region != null) {
            return mIp2Region.getCityName();
        }
        return null;
    }

    public void init() {
        // Repeat calls return at once, so the cached value is restored and checked only the first
        // time.
        if (mInit) {
            return;
        }
        mInit = true;
        String region = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(region, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + region + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }
}
