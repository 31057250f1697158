/*
 * Keeps the device's city, found by an IP lookup through Ip2RegionGetService, in memory and in
 * InfoStreamPreferences. init restores the last saved Ip2Region once per process, then calls
 * checkUpdateCity, which starts a background lookup when no record exists or the record is at
 * least a day old. The lookup stamps its request time, strips a trailing 市 to form the city name,
 * replaces the held record and saves it as JSON.
 */
package ticl.c.c.c.c.a.infostream;

import com.smart.system.commonlib.GsonUtils2;

import ticl.smart.system.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.c.c.c.c.a.infostream.entity.Ip2Region;
import ticl.c.c.c.c.a.infostream.network.BaseService;
import ticl.c.c.c.c.a.infostream.network.Ip2RegionGetService;

public class LocationManager {
    private static String TAG = LocationManager.class.getSimpleName();

    //类初始化时，不初始化这个对象(延时加载，真正用的时候再创建)
    private static class Holder{
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance(){
        return Holder.instance;
    }

    /**
     * Set by the first init call, so later calls return at once.
     */
    private boolean mInit;
    /**
     * Null until it is restored or fetched; replaced only by a lookup that returns a record.
     */
    private Ip2Region mIp2Region;

    private LocationManager(){
    }


    /**
     * Starts a new thread on each call; a NetException is swallowed, which leaves the previous
     * record in place.
     */
    private void reqCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService service = new Ip2RegionGetService();
                Ip2Region ip2Region = null;
                try {
                    ip2Region = (Ip2Region)service.getData();
                } catch (NetException e) {
                }

                if(ip2Region != null){
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region.getCity();
                    // For example, city "杭州市" gives the city name "杭州"; a city without that suffix
                    // leaves the city name as parsed.
                    if(city != null && city.endsWith("市")){
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }
                    mIp2Region = ip2Region;
                }

                DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);

                // The held record is saved after every attempt, failed or not, so a failed lookup
                // rewrites the previous record.
                String json = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, json);
            }
        }).start();
    }

    /**
     * Returns true when a lookup was started. The result arrives on another thread, so getCity may
     * still return the old value or null right after the call.
     */
    public boolean checkUpdateCity() {
        if(this.mIp2Region == null){
            reqCity();
            return true;
        }

        final long DAY_TIME = 24 * 60 * 60 * 1000;
        long lastReqTime = mIp2Region.getLastReqTime();
        long currentTime = System.currentTimeMillis();
        // Math.abs also forces a refresh when the clock has moved back a day or more; e.g. a last
        // time of 1000 and now 86401000 differ by exactly 86400000, which refreshes.
        if(Math.abs(currentTime - lastReqTime) >= DAY_TIME){//每日需要刷新一次城市信息
            reqCity();
            return true;
        }else{
            return false;
        }
    }

    public String getCity(){
        if(mIp2Region != null){
            return mIp2Region.getCity();
        }
        return null;
    }

    /**
     * Returns null until a record exists; reqCity sets the stripped name only for cities ending in
     * 市.
     */
    public String getCityName(){
        if(mIp2Region != null){
            return mIp2Region.getCityName();
        }
        return null;
    }

    public void init(){
        if(mInit){
            return;
        }
        mInit = true;

        // A missing preference passes null JSON to GsonUtils2, and whatever it returns decides
        // whether checkUpdateCity fetches at once.
        String ip2RegionJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(ip2RegionJson, Ip2Region.class);
        DebugLogUtil.d(TAG, "init " + ip2RegionJson + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }
}
