/*
 * Keeps the user's IP-derived region in memory and in preferences, refreshing it from a network
 * service at most once a day. init loads the cached JSON once and then calls checkUpdateCity. That
 * call starts a background request when there is no region or it is a day old. The request's
 * thread replaces the in-memory region on success and writes the current value back to
 * preferences. getCity and getCityName read whatever region is held at that moment, and return
 * null before any is loaded.
 */
package tibl.e.e.e.e.a.infostream;

import android.text.format.DateUtils;

import com.smart.system.commonlib.JsonUtils;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.entity.Ip2Region;
import tibl.e.e.e.e.a.infostream.network.BaseService;
import tibl.e.e.e.e.a.infostream.network.Ip2RegionGetService;

public class LocationManager {
    private static String TAG = "LocationManager";

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and class
     * loading makes that thread-safe.
     */
    private static class Holder {
        private static LocationManager instance = new LocationManager();

    }

    public static LocationManager getInstance() {
        return LocationManager.Holder.instance;
    }

    private Ip2Region mIp2Region;
    private boolean mInit;

    private LocationManager() {

    }


    /**
     * Each call starts a new thread. A NetException or a null result leaves the previous region in
     * place, and that previous value, possibly null, is still written to preferences.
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
                    String city = ip2Region.getCity();
                    // Strips one trailing "市" into cityName, e.g. "深圳市" gives "深圳"; a city without
                    // the suffix leaves cityName as the service returned it.
                    if (city != null && city.endsWith("市")) {
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }
                    mIp2Region = ip2Region;
                }
                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                String data = JsonUtils.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("ip_2_region", data);
            }
        }).start();
    }

    /**
     *
     * @return true 请求了接口
     */
    public boolean checkUpdateCity(){
        // abs keeps a clock set backwards from counting as fresh forever. A region fetched 23
        // hours ago returns false, while one fetched 25 hours ago triggers a request.
        if(mIp2Region != null && Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) < DateUtils.DAY_IN_MILLIS){
            return false;
        }
        reqCity();
        return true;
    }

    public String getCity(){
        if(mIp2Region != null){
            return mIp2Region.getCity();
        }
        return null;
    }

    public String getCityName(){
        if(mIp2Region != null){
            return mIp2Region.getCityName();
        }
        return null;
    }

    /**
     * Runs once per process; later calls return at once, even if the first load found nothing.
     */
    public void init(){
        if(mInit){
            return;
        }
        mInit = true;

        String data = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("ip_2_region", null);
        mIp2Region =  JsonUtils.fromJsonLegacy(data, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + data + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }
}
