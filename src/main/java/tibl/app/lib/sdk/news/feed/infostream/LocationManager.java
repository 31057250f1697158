/*
 * Keeps the device's IP-derived region in memory and in InfoStreamPreferences, refreshing it at
 * most about once a day. init runs once: it loads the saved JSON, then calls checkUpdateCity. That
 * starts reqCity on a new thread when nothing is cached or the cached copy is 24 hours old or
 * more. The worker replaces mIp2Region on success and writes it back to preferences, so getCity
 * and getCityName return null until a copy has been loaded or fetched. PrireRaStream.getAppCtx()
 * must already return a context when init or a request runs.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import com.smart.system.commonlib.GsonUtils2;

import tibl.app.lib.sdk.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.sdk.smart.system.feed.core.infostream.entity.Ip2Region;
import tibl.sdk.lib.base.core.app.infostream.network.BaseService;
import tibl.sdk.lib.base.core.app.infostream.network.Ip2RegionGetService;

public class LocationManager {
    private static String TAG = "LocationManager";

    private boolean mInit;

    private Ip2Region mIp2Region;


    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private LocationManager() {
    }

    private static class Holder {
        private static LocationManager instance = new LocationManager();
    }

    /**
     * Each call starts its own thread. A NetException is swallowed, leaving the previous
     * mIp2Region in place, and that value is still written back to preferences.
     */
    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> service = new Ip2RegionGetService();
                Ip2Region model = null;
                try {
                    model = service.getData();
                } catch (NetException e) {
                }
                if (model != null) {
                    model.setLastReqTime(System.currentTimeMillis());
                    String cityName = model.getCity();
                    // Strips one trailing 市 into cityName: 北京市 gives 北京, while getCity still
                    // returns 北京市. Other names leave cityName as received.
                    if (cityName != null && cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.length() - 1);
                        model.setCityName(cityName);
                    }
                    mIp2Region = model;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                String json = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences pref = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
                pref.setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, json);
            }
        }).start();
    }

    /**
     * @return true if update city is needed, false not
     */
    public boolean checkUpdateCity() {
        if (mIp2Region != null) {
            long lastReqTime = mIp2Region.getLastReqTime();
            long cur = System.currentTimeMillis();
            // Math.abs makes a saved time lying in the future count by its distance too, so a
            // timestamp 3 hours ahead of the clock is still fresh.
            long diffTime = Math.abs(cur - lastReqTime);
            // 24 × 60 × 60 × 1000 = 86,400,000 ms.
            long period = 24 * 60 * 60 * 1000;// 1 day
            if (diffTime < period) {
                return false;
            }
        }
        reqCity();
        // True means a request was started, not that new data has arrived; the result lands later
        // on the worker thread.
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

        InfoStreamPreferences pref = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        String json = pref.getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(json, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + json + ", mIp2Region:"+mIp2Region);
        checkUpdateCity();
    }
}
