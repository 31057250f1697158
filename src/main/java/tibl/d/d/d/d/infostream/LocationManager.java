/*
 * Keeps the device's IP-derived region in memory. It is restored from a JSON cache in preferences
 * by init and refreshed from a network service on a background thread when it is absent or older
 * than a day. init should run before the getters so the cached value is loaded. checkUpdateCity
 * starts a refresh when needed, and getCity/getCityName read whatever snapshot is current. A
 * successful refresh stamps the request time, fills cityName with the city minus a trailing "市",
 * and writes the result back to the cache.
 */
package tibl.d.d.d.d.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.entity.Ip2Region;
import tibl.d.d.d.d.infostream.network.BaseService;
import tibl.d.d.d.d.infostream.network.Ip2RegionGetService;

public class LocationManager {

    private static String TAG = LocationManager.class.getSimpleName();

    /**
     * Makes init load the cache and check for updates only on its first call.
     */
    private boolean mInit;


    /**
     * Replaced as a whole object from the worker thread, never modified in place after
     * publication.
     */
    private Ip2Region mIp2Region;//定位后的城市信息

    public static LocationManager getInstance() {
        return LocationManager.Holder.instance;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, and JVM class
     * initialization makes that happen once.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    private LocationManager() {

    }

    /**
     * 查询城市
     */
    private void reqCity() {
        // Each call starts its own thread, so overlapping calls can issue several requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> service = new Ip2RegionGetService();
                Ip2Region responseData = null;
                try {
                    // A NetException leaves responseData null, so the previous region is kept.
                    responseData = service.getData();
                } catch (NetException e) {
                }
                if (responseData != null) {
                    responseData.setLastReqTime(System.currentTimeMillis());
                    String cityName = responseData.getCity();
                    // E.g. city "杭州市" gives cityName "杭州" while city stays "杭州市"; without the
                    // suffix, cityName keeps whatever the response held.
                    if (cityName != null && cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.length() - 1);
                        responseData.setCityName(cityName);
                    }
                    mIp2Region = responseData;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);

                // Runs even when the request failed, re-saving whatever mIp2Region currently
                // holds.
                String strCache = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, strCache);
            }
        }).start();

    }

    public boolean checkUpdateCity() {
        // 24*60*60*1000 = 86,400,000 ms. abs() also treats a lastReqTime up to a day in the future
        // as fresh. Returns true only when a refresh was started.
        if (mIp2Region != null && Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) < 24 * 60 * 60 * 1000) {
            return false;
        } else {
            reqCity();
        }
        return true;
    }

    public String getCity() {
        // A local copy keeps the null check and the read on the same object if another thread
        // swaps the field in between.
        Ip2Region region = mIp2Region;
        if (region != null) {
            return region.getCity();
        }
        return null;
    }

    public String getCityName() {
        Ip2Region region = mIp2Region;
        if (region != null) {
            return region.getCityName();
        }
        return null;
    }

    public void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String strCache = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(strCache, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + strCache + ", mIp2Region:" + mIp2Region);
        // Run right after loading, so a missing or day-old cache triggers a request.
        checkUpdateCity();
    }
}
