/*
 * Caches the region that the server resolves from the device's IP address. init loads the last
 * stored Ip2Region from prefs, and checkUpdateCity asks for a new one when none is held or the
 * held one is a day old. reqCity stamps the reply, drops a trailing 市 to form the city name, and
 * stores the result in memory and in prefs under the same key.
 */
package com.smart.system.infostream;

import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.entity.Ip2Region;
import com.smart.system.infostream.network.Service;

public class LocationManager {
    private static String TAG = "LocationManager";

    private Ip2Region mIp2Region;
    private boolean mInit;

    public boolean checkUpdateCity() {
        if (mIp2Region != null) {
            // Example: a region fetched 10 hours ago gives 36,000,000 ms, which is under
            // 86,400,000 (one day), so no request is made. With Math.abs, a stored time up to a
            // day in the future also counts as fresh.
            if (Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) < 24 * 60 * 60 * 1000) {
                return false;
            }
        }

        // true means a request was sent, not that it succeeded; the result arrives later in the
        // callback inside reqCity.
        reqCity();
        return true;
    }

    private String getCity() {
        if (mIp2Region != null) {
            return mIp2Region.getCity();
        }
        return null;
    }

    private String getCityName() {
        if (mIp2Region != null) {
            return mIp2Region.getCityName();
        }
        return null;
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    /**
     * mInit makes the prefs read and the update check run once; the key matches the one reqCity
     * writes.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        mIp2Region = PrireRaPrefs.get().read(PrireRaStream.getAppCtx(), "ip_2_region", Ip2Region.class);
        DebugLogUtil.d(TAG, "init mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

    private void reqCity() {
        Service.INSTANCE.getIp2region().enqueue(new ApiCallback<JsonResult<Ip2Region>>() {
            @Override
            public void onSuccess(JsonResult<Ip2Region> result) {
                if (result == null) {
                    return;
                }
                Ip2Region ip2Region = result.getData();
                if (ip2Region == null) {
                    return;
                }
                // checkUpdateCity measures a region's age from this receive time.
                ip2Region.setLastReqTime(System.currentTimeMillis());
                String city = ip2Region.getCity();
                // For example, city "X市" gives city name "X"; a city without that suffix keeps
                // cityName as it came from the server.
                if (city != null && city.endsWith("市")) { // 市 remove
                    ip2Region.setCityName(city.substring(0, city.length() - 1));
                }
                mIp2Region = ip2Region;
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                PrireRaPrefs.get().write(PrireRaStream.getAppCtx(), "ip_2_region", mIp2Region);
            }

            // On error the held region and its time stay as they were, so the next checkUpdateCity
            // tries again.
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    private LocationManager() {

    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialisation makes
     * that creation thread-safe.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }
}
