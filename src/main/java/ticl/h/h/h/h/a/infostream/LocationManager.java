/*
 * Keeps the region looked up from the device's IP address, cached in preferences and refreshed at
 * most once a day. init() loads the cached JSON once and then calls checkUpdateCity, which starts
 * a background request when no region is held or the last one is 24 hours old. The request thread
 * stores the result, derives a city name without the trailing city character, and saves the
 * current value back to preferences.
 */
package ticl.h.h.h.h.a.infostream;

import com.smart.system.commonlib.JsonUtils;

import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.app.infostream.common.network.NetException;
import ticl.h.h.h.h.a.infostream.entity.Ip2Region;
import ticl.h.h.h.h.a.infostream.network.BaseService;
import ticl.h.h.h.h.a.infostream.network.Ip2RegionGetService;

public class LocationManager {

    private static String TAG = "LocationManager";
    /**
     * Set by the first init() so that later calls skip reloading preferences.
     */
    private boolean mInit;
    private Ip2Region mIp2Region;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private LocationManager() {
    }

    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> service = new Ip2RegionGetService();
                Ip2Region result = null;
                try {
                    // A network failure leaves result null. The old region then stays and is
                    // written back unchanged, and its old timestamp makes the next check request
                    // again.
                    result = service.getData();
                } catch (NetException e) {
                }
                if (result != null) {
                    result.setLastReqTime(System.currentTimeMillis());
                    String city = result.getCity();
                    // For example, city "杭州市" gives cityName "杭州"; a name without that ending
                    // leaves cityName unchanged.
                    if (city != null && city.endsWith("市")) {
                        result.setCityName(city.substring(0, city.length() - 1));
                    }
                    mIp2Region = result;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                String saveValue = JsonUtils.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                        .setStringPreferences("ip_2_region", saveValue);
            }
        }).start();
    }

    public boolean checkUpdateCity() {
        // 24 * 3600_000 is 86,400,000 ms, which fits in an int, and abs treats a clock moved
        // backwards like one moved forwards. The method returns false while the region is fresh
        // and true when a request was started.
        if (mIp2Region != null && Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) < 24 * 3600_000) {
            return false;
        }
        reqCity();
        return true;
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
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences("ip_2_region", null);
        mIp2Region = JsonUtils.fromJsonLegacy(json, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + json + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

}
