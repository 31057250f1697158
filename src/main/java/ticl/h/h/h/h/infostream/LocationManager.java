/*
 * Caches the device's city from an IP-to-region lookup. The last result is restored from
 * InfoStreamPreferences, and it is refreshed on a background thread when missing or at least a day
 * old. init runs its work once, parses the stored JSON into mIp2Region, then calls
 * checkUpdateCity. reqCity fetches a new Ip2Region, stamps its request time, derives a city name
 * without a trailing "市" and stores the result back as JSON. getCity and getCityName read the
 * shared field and return null while no region is known.
 */
package ticl.h.h.h.h.infostream;

import com.smart.system.commonlib.GsonUtils2;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.entity.Ip2Region;
import ticl.h.h.h.h.infostream.network.BaseService;
import ticl.h.h.h.h.infostream.network.Ip2RegionGetService;

public class LocationManager {
    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, under the JVM's
     * class-initialization locking.
     */
    private static class Holder{
        private static LocationManager instance = new LocationManager();
    }

    private static String TAG = "LocationManager";
    private Ip2Region mIp2Region;
    /**
     * Set by the first init call so that later calls return at once.
     */
    private boolean mInit;

    public static LocationManager getInstance() {
        return Holder.instance;
    }
    private LocationManager() {

    }

    private void reqCity() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService<Ip2Region> ip2RegionBaseService = new Ip2RegionGetService();
                Ip2Region region = null;
                try {
                    // A NetException is swallowed, leaving region null so that the previous
                    // mIp2Region is kept.
                    region = ip2RegionBaseService.getData();
                } catch (NetException e) {
                }
                if (region != null) {
                    // This timestamp is what makes checkUpdateCity skip new requests for the next
                    // 24 hours.
                    region.setLastReqTime(System.currentTimeMillis());
                    String city = region.getCity();
                    if (city != null) {
                        // 去掉末尾的“市”得到城市名
                        if (city.endsWith("市")) {
                            // e.g. city "北京市" gives cityName "北京"; a city without the suffix
                            // leaves cityName as the service returned it.
                            region.setCityName(city.substring(0, city.length() - 1));
                        }
                    }
                    mIp2Region = region;
                }
                DebugLogUtil.d(TAG,"reqCity mIp2Region:" + mIp2Region);
                // Runs even when the request failed, so the previous value, or null if there was
                // none, is serialized and stored again.
                String json = GsonUtils2.toJson(mIp2Region);
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION,json);
            }
        });
        thread.start();
    }

    /**
     * 检查是否需要更新城市
     * @return true 已发起更新请求
     */
    public boolean checkUpdateCity() {
        if (mIp2Region != null) {
            long l = System.currentTimeMillis() - mIp2Region.getLastReqTime();
            // 1000*60*60*24 = 86,400,000 ms, one day. Math.abs also skips the request when the
            // stored time is less than a day in the future, e.g. after the clock was set back.
            if (Math.abs(l) < 1000 * 60 * 60 * 24) {
                return false;
            }
        }
        reqCity();
        return true;
    }

    public String getCity(){
        if (mIp2Region != null) {
            return mIp2Region.getCity();
        }
        return null;
    }

    public String getCityName(){
        if (mIp2Region != null) {
            return mIp2Region.getCityName();
        }
        return null;
    }

    public void init(){
        if(mInit){
            return;
        }
        mInit = true;
        String ip2Region = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences(InfoStreamPreferences.PREF_KEY_IP_2_REGION, null);
        mIp2Region = GsonUtils2.fromJson(ip2Region, Ip2Region.class);
        DebugLogUtil.d(TAG,"init "+ip2Region + ", mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }
}
