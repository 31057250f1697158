package com.smart.system.infostream2;

import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.Ip2Region;
import gg.gg.gg.lflw.gg.a.infostream.network.Ip2RegionGetService;

/**
 * Holds the city looked up from the device's IP, cached in preferences and refreshed at most once
 * a day.
 */
public class LocationManager {
    private static String TAG = "LocationManager";
    private Ip2Region mIp2Region;
    private boolean mInit;

    private LocationManager() {
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely on first getInstance.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    /**
     * Runs once per process; mInit is a plain field, so concurrent first calls may both proceed.
     */
    public void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String conf = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = (Ip2Region) GsonUtils.fromJsonSafe(conf, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + conf + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

    public String getCity() {
        return mIp2Region != null ? mIp2Region.getCity() : null;
    }

    public String getCityName() {
        return mIp2Region != null ? mIp2Region.getCityName() : null;
    }

    /**
     * 距上次请求不足一天时不再请求城市
     */
    public boolean checkUpdateCity() {
        // 86400000 ms = 24 hours; abs() also forces a refresh when the clock moved backwards by
        // more than a day.
        if (mIp2Region != null && Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) < 86400000) {
            return false;
        }
        reqCity();
        return true;
    }

    /**
     * Network request on a background thread; a failed request keeps the old value and still
     * rewrites it to preferences.
     */
    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Ip2RegionGetService mip2RegionGetService = new Ip2RegionGetService();
                Ip2Region ip2Region = null;
                try {
                    ip2Region = mip2RegionGetService.getData();
                } catch (NetException e) {
                }
                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region.getCity();
                    // Removes a trailing "市" (city) character to get the short name.
                    if (city != null && city.endsWith("市")) {
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }
                    // Written from the worker thread without synchronization, so readers may
                    // briefly see the old region.
                    mIp2Region = ip2Region;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                // 保存配置
                String conf = GsonUtils.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, conf);
            }
        }).start();
    }
}
