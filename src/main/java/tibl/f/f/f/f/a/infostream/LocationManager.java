/*
 * Holds the city resolved from an IP lookup in memory and stores it as JSON in preferences under
 * "ip_2_region". init() runs once, loads the stored copy and calls checkUpdateCity. That call
 * starts a background request when there is no data or the last request is a day old or more. The
 * request thread stamps the request time, derives the city name by dropping one trailing "市" from
 * the city, then replaces the in-memory value and saves it.
 */
package tibl.f.f.f.f.a.infostream;

import com.smart.system.commonlib.JsonUtils;

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.entity.Ip2Region;
import tibl.f.f.f.f.a.infostream.network.BaseService;
import tibl.f.f.f.f.a.infostream.network.Ip2RegionGetService;

/**
 * 地址信息管理器
 */
public class LocationManager {
    private static String TAG = "LocationManager";

    private Ip2Region mIp2Region;
    private boolean mInit;



    private static class Holder {
        /**
         * The holder class loads, and so creates the instance, on the first getInstance() call.
         */
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.instance;
    }

    private LocationManager() {
    }

    /**
     * Each call starts a new thread. A NetException is swallowed and leaves the previous
     * mIp2Region in place, which is then saved again.
     */
    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> service = new Ip2RegionGetService();
                Ip2Region ip2Region = null;
                try {
                   ip2Region = service.getData();
                } catch (NetException e) {
                }

                if (ip2Region != null) {
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String szCity = ip2Region.getCity() ;
                    if (szCity != null && szCity.endsWith("市")) {
                        ip2Region.setCityName(szCity.substring(0, szCity.length() - 1));
                    }
                    mIp2Region = ip2Region;
                }

                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);

                // If no lookup has ever succeeded, mIp2Region is still null and JsonUtils
                // serializes that null value.
                String res = JsonUtils.toJson(mIp2Region);
                //保存到本地
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                        .setStringPreferences("ip_2_region", res);
            }
        }).start();
    }

    /**
     * 检测是否更新城市信息
     * @return true 表示更新城市信息
     */
    public boolean checkUpdateCity() {
        if (mIp2Region == null) {
            reqCity();
            return true;
        }
        // 超过1天，自动更新
        if (Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) >= 1000 * 60 * 60 * 24) {
            reqCity();
            return true;
        }

        return false;
    }

    public String getCity() {
        return mIp2Region == null ? null : mIp2Region.getCity();
    }

    public String getCityName() {
        return mIp2Region == null ? null : mIp2Region.getCityName();
    }

    public void init() {
        // mInit makes later calls do nothing, so the stored value is read only once per process.
        if (mInit) {
            return;
        }

        mInit = true;

        String res = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("ip_2_region", null);
        mIp2Region = JsonUtils.fromJsonLegacy(res, Ip2Region.class);

        DebugLogUtil.d(TAG, "init " + res + ", mIp2Region:" + mIp2Region);

        // 无数据或超过1天，自动更新
        checkUpdateCity();
    }
}
