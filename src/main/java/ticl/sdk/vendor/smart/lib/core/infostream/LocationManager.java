/*
 * Keeps the user's city, fetched by Ip2RegionGetService, in memory and mirrors it to preferences
 * as JSON. init runs once: it restores the saved Ip2Region and calls checkUpdateCity.
 * checkUpdateCity starts a lookup on a new thread when nothing is loaded or the last lookup is at
 * least a day old. The lookup stamps the request time, stores the city without a trailing 市 as the
 * city name, replaces the in-memory value on success and writes the current value back to
 * preferences.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import com.smart.system.commonlib.GsonUtils2;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.h.h.h.h.a.infostream.entity.Ip2Region;
import ticl.shaded.sdk.lib.core.app.infostream.network.BaseService;
import ticl.shaded.sdk.lib.core.app.infostream.network.Ip2RegionGetService;

/**
 * 用户地址管理类
 */
public class LocationManager {
    private static String TAG = "LocationManager";
    /**
     * Holder idiom: the instance is created, thread-safely, when Holder is first loaded by the
     * first getInstance call.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }
    public static LocationManager getInstance() {
        return Holder.instance;
    }


    private Ip2Region mIp2Region;
    private boolean mInit;

    private LocationManager() {
    }

    /**
     * 获取当前使用的城市
     */
    private void reqCity() {
        // 同步操作，独立线程执行获取
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService baseService = new Ip2RegionGetService();
                Ip2Region ip2Region = null;
                try {
                    // A NetException is swallowed and leaves ip2Region null, so a failed lookup
                    // keeps the previous mIp2Region.
                    ip2Region = (Ip2Region) baseService.getData();
                } catch (NetException e) {
                }
                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String cityName = ip2Region.getCity();
                    // For example, city "北京市" gives cityName "北京", while getCity still returns
                    // "北京市". A city without that suffix leaves cityName as the service returned
                    // it.
                    if (cityName != null && cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.length() - 1);
                        ip2Region.setCityName(cityName);
                    }
                    mIp2Region = ip2Region;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);

                // Runs even when the lookup failed, so the previous value, or null, is written
                // back.
                String json = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, json);
            }
        }).start();
    }

    /** 检测是否需要更新城市信息 */
    public boolean checkUpdateCity() {
        // The window is 1 * 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. Math.abs means
        // a clock moved back by more than a day also triggers a lookup.
        if (mIp2Region != null
                && Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) < 1 * 24 * 3600 * 1000) {// 超过1天更新一次
            return false;
        }
        reqCity();
        // true means a lookup was started, not that it finished; mIp2Region changes later on the
        // worker thread.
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
        if(mInit){
            return;
        }
        mInit = true;

        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(json, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + json + ", mIp2Region:" + mIp2Region);

        checkUpdateCity();
    }
}
