/*
 * Keeps the device's IP-derived region in memory, seeded from a JSON copy in InfoStreamPreferences
 * and refreshed from the network. init loads the cached copy once, then calls checkUpdateCity,
 * which starts a background thread when there is no region or its last request is a day old. That
 * thread fetches a new Ip2Region, stamps its request time, sets cityName to the city without a
 * trailing 市, swaps it into mIp2Region and writes mIp2Region back to preferences.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.shared.sdk.smart.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.shared.sdk.smart.lib.core.infostream.common.network.NetException;
import tibl.sdk.lib.core.impl.base.infostream.entity.Ip2Region;
import tibl.sdk.feed.news.content.impl.infostream.network.BaseService;
import tibl.sdk.feed.news.content.impl.infostream.network.Ip2RegionGetService;

/**
 * 地址管理
 */
public class LocationManager {
    private static String TAG = "LocationManager";

    /**
     * Lazy holder idiom: the instance is created when getInstance first loads Holder, and class
     * initialization makes that thread-safe without locks.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private LocationManager() {
    }

    private Ip2Region mIp2Region;

    // 是否初始化
    private boolean mInit = false;

    private void reqCity() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Ip2Region ip2Region = null;
                BaseService baseService = new Ip2RegionGetService();
                try {
                    // A NetException is swallowed, leaving ip2Region null so the previous
                    // mIp2Region is kept.
                    ip2Region = (Ip2Region) baseService.getData();
                } catch (NetException e) {
                }
                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region.getCity();
                    // For example city 北京市 yields cityName 北京; a city without that suffix keeps
                    // cityName as the service returned it.
                    if (city != null && city.endsWith("市")) {
                        //去掉末尾的市
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }
                    mIp2Region = ip2Region;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                // Runs even when the fetch failed, so the cache is rewritten with whatever
                // mIp2Region already held, possibly null.
                String json = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, json);
            }
        });
        thread.start();

    }

    public boolean checkUpdateCity() {
        boolean reqCity = false;
        {
            // 24 * 60 * 60 * 1000 = 86400000 ms. Math.abs also treats a stored time more than a
            // day in the future as stale. A true result only means a request started; the region
            // arrives later on the worker thread.
            if (mIp2Region == null
                    || Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) >= 24 * 60 * 60 * 1000) {
                reqCity = true;
                reqCity();
            }
        }
        return reqCity;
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

    /**
     * 先尝试读缓存的数据，然后检查是否需要网络请求更新
     */
    public void init() {
        // Only the first call loads the cache and checks for an update; later calls return at
        // once.
        if (mInit) {
            return;
        }
        mInit = true;
        // Reads with a null default, then parses; the cached region's stored lastReqTime decides
        // whether checkUpdateCity refetches.
        String ip2Region = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(ip2Region, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + ip2Region + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

}
