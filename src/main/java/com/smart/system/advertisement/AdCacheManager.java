/*
 * Keeps a process-wide pool of loaded ads, grouped by partner position id, and decides which ad,
 * if any, a request may take. Loaders store ads through setCacheAd or putCache. Callers take one
 * ad at a time through getCacheAd. pickHighestPriceAd compares the pools of several configs
 * without removing anything. updatePrice and updateExposure change the pooled ads in place. All
 * methods share cacheMap. An entry counts as valid while the time since its loadTime is below the
 * config's cacheValid, and several methods drop and destroy expired entries as a side effect of
 * reading.
 */
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.CommonUtils2;
import ad.config.AdConfigManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager {

    /**
     * Fixes the order of the per-partner segments in the state string built by pickHighestPriceAd;
     * only names in this list get a segment.
     */
    private static final List<String> partnerOrder = Arrays.asList("TTGM", "Tobid", "TopOn");

    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully
     * constructed instance to other threads.
     */
    private static volatile AdCacheManager instance = null;
    /**
     * Keyed by partnerPosId; each list keeps insertion order, so the oldest ad comes first.
     * removeCache drops a whole list at once.
     */
    private HashMap<String, List<CachedAd>> cacheMap = new HashMap<String, List<CachedAd>>();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 支持的平台
     *
     * @param data
     * @return
     */
    private boolean isSupportedPartner(AdConfigData data) {
        // Exact, case-sensitive match against the same three names as partnerOrder; partnerName
        // must not be null.
        return data.partnerName.equals("TTGM") || data.partnerName.equals("Tobid") || data.partnerName.equals("TopOn");
    }

    /**
     * 获得一个宽告
     *
     * @param data
     * @return
     */
    public CachedAd getCacheAd(AdConfigData data) {

        // Returns one valid ad and removes it from the pool, so this method never hands the same
        // entry out twice; it returns null when the list is empty or nothing is valid.
        CachedAd cached = null;
        List<CachedAd> expiredAds = new ArrayList<CachedAd>();
        List<CachedAd> adList = cacheMap.get(data.partnerPosId);
        AdLog.e("AdCacheManager", "getCacheAd..正在从缓存池里获取一个广告" + adList + "adId=" + data.partnerPosId);
        if (CommonUtils2.isEmpty(adList)) {
            return null;
        }
        // Rule 2 chooses by price; any other value takes the first valid ad in list order, which
        // is the oldest.
        if (data.getCachePriorityRule() == 2) {  //取价格高的广告
            AdLog.e("AdCacheManager", "getCacheAd.价格优先.正在从缓存池里获取一个价格高的缓存广告");
            // Starting at 0 with a >= test lets an unpriced ad (ecpm 0) still be chosen, and ties
            // go to the later ad. For example, ecpms 0, 3.5, 3.5 give the third ad.
            double maxEcpm = 0;
            for (int i = 0; i < adList.size(); i++) {
                CachedAd tempAd = adList.get(i);
                //如果存在缓存广告,并且没有超时  >=因为有没有价格的情况,保底取第一条
                if (data.partnerPosId.equals(tempAd.partnerPosId) && ((System.currentTimeMillis() - tempAd.loadTime) < data.cacheValid)
                        && tempAd.ecpm >= maxEcpm) {
                    maxEcpm = tempAd.ecpm;
                    cached = tempAd;
                }
            }
            if (maxEcpm > 0) {
                AdLog.e("AdCacheManager", "getCacheAd..获取到一个价格最高缓存广告" + cached.partnerPosId + "..." + maxEcpm);
            }

        } else {
            for (int i = 0; i < adList.size(); i++) {
                CachedAd tempAd = adList.get(i);
                //如果存在缓存广告,并且没有超时
                if (data.partnerPosId.equals(tempAd.partnerPosId) && ((System.currentTimeMillis() - tempAd.loadTime) < data.cacheValid)) {
                    AdLog.e("AdCacheManager", "getCacheAd..正在从缓存池里获取一个缓存广告" + tempAd.partnerPosId);
                    cached = tempAd;
                    break;
                }
            }
        }


        // The sweep runs after selection, and the chosen ad is valid, so it never lands in
        // expiredAds. Collecting first and removing afterwards avoids changing the list inside its
        // own for-each.
        for (CachedAd ad : adList) {
            if ((System.currentTimeMillis() - ad.loadTime) >= data.cacheValid) {
                AdLog.e("AdCacheManager", "getCacheAd..获取缓存池里广告时移除超时广告" + System.currentTimeMillis() + "owneAd.mloadTime" + ad.loadTime);
                expiredAds.add(ad);
            }
        }

        for (CachedAd expiredAd : expiredAds) {
            adList.remove(expiredAd);
            expiredAd.destroy();
        }


        if (cached != null) {
            adList.remove(cached); //移除
        }
        return cached;
    }

    /**
     * 获得缓存中广告数量
     *
     * @param data
     * @return
     */
    public int getCachedAdCount(AdConfigData data) {
        // Prunes and destroys expired entries before counting, so the result is the number of
        // valid ads. Unlike getCacheAd, it does not compare each ad's own partnerPosId.
        List<CachedAd> expiredAds = new ArrayList<CachedAd>();
        List<CachedAd> adList = cacheMap.get(data.partnerPosId);

        if (adList != null) {
            for (CachedAd ad : adList) {
                if ((System.currentTimeMillis() - ad.loadTime) >= data.cacheValid) {
                    AdLog.e("AdCacheManager", "getCachedAdCount..获取缓存池里广告时移除超时广告" + System.currentTimeMillis() + "owneAd.mloadTime" + ad.loadTime);
                    expiredAds.add(ad);
                }
            }

            for (CachedAd expiredAd : expiredAds) {
                adList.remove(expiredAd);
                expiredAd.destroy();
            }

            AdLog.e("AdCacheManager", data.partnerPosId + "的缓存池中有效广告数量" + adList.size());
            return adList.size();
        }
        AdLog.e("AdCacheManager", data.partnerPosId + "的缓存池中没有广告");
        return 0;
    }

    /**
     * 展示后,当前位置缓存广告的未曝光次数清零,同一广告位其他位置的缓存广告累加.
     */
    public void updateExposure(AdConfigData data) {
        // Walks every config registered under data.adId. Ads at the shown position reset to 0. Ads
        // at the other positions count up only if they have a showInterval. With showInterval 3,
        // three shows elsewhere make unexposedCount 3, and pickHighestPriceAd then treats that ad
        // as having met its interval.
        if (!isSupportedPartner(data)) {
            return;
        }
        List<AdConfigData> configs = AdConfigManager.getAdConfigMap().get(data.adId);
        for (AdConfigData config : configs) {
            List<CachedAd> adList = cacheMap.get(config.partnerPosId);
            if (CommonUtils2.isEmpty(adList)) {
                continue;
            }
            for (CachedAd ad : adList) {
                if (config.partnerPosId.equals(data.partnerPosId)) {
                    ad.unexposedCount = 0;
                } else {
                    if (ad.showInterval > 0) {
                        ad.unexposedCount++;
                    }
                }
            }
        }
    }

    public void setCacheAd(CachedAd cachedAd, AdConfigData data) {
        // Nothing is stored when caching is switched off or maxCahceCount is not positive; only
        // its sign is checked here.
        if (!data.cacheSwitch || data.maxCahceCount <= 0) {
            return;
        }
        List<CachedAd> adList = cacheMap.get(data.partnerPosId);
        AdLog.e("AdCacheManager", "setCacheAd.放入缓存池一个广告");
        if (adList != null) {
            AdLog.e("AdCacheManager", "setCacheAd.缓存一个已经存在缓存池的广告");
            List<CachedAd> expiredAds = new ArrayList<CachedAd>();
            for (CachedAd ad : adList) {
                if ((System.currentTimeMillis() - ad.loadTime) >= data.cacheValid) {
                    AdLog.e("AdCacheManager", "getCachedAdCount..获取缓存池里广告时移除超时广告" + System.currentTimeMillis() + "owneAd.mloadTime" + ad.loadTime);
                    expiredAds.add(ad);
                }
            }

            for (CachedAd expiredAd : expiredAds) {
                adList.remove(expiredAd);
                expiredAd.destroy();
            }

            // Appending at the end keeps the list ordered oldest first, which the non-price branch
            // of getCacheAd relies on.
            adList.add(cachedAd);
        } else {
            AdLog.e("AdCacheManager", "setCacheAd.放入一个没有缓存池的广告");
            adList = new ArrayList<CachedAd>();
            adList.add(cachedAd);
            cacheMap.put(data.partnerPosId, adList);
        }
        AdLog.e("AdCacheManager", "setCacheAd.缓存池中" + data.partnerPosId + "广告总数量" + adList.size());

    }


    /**
     * Only inspects the pools and removes nothing. It returns a config only when more than one
     * priced, valid ad exists across all the given configs. Otherwise it may write a failure
     * reason and the state string onto every config and returns null.
     */
    public AdConfigData pickHighestPriceAd(List<AdConfigData> adList) {

        AdLog.e("AdCacheManager", "开始获取价格最高的广告...");

        double highestPrice = 0;
        AdConfigData highestPriceAdConfigData = null;
        int priceAdAmount = 0;//所有渠道下有效的带价格的广告数量
        boolean cpmTagAdSatisfied = false;//如果有带CPM标的广告，证明需要满足其展示间隔,如果带cpm标签的广告的展示间隔没有满足，切换到从没有cpm的广告里选择
        boolean firstIntervalAd = true;//第一次遇到满足间隔的广告时清零价格
        boolean hasCacheAd = false;
        Map<String, StringBuilder> builderMap = new LinkedHashMap<String, StringBuilder>();
        for (String s : partnerOrder) {
            builderMap.put(s, new StringBuilder());
        }

        for (int index = 0; index < adList.size(); index++) {
            AdConfigData adData = adList.get(index);
            // Configs with no pooled ads or an unsupported partner add nothing, not even a state
            // segment, so their partner later gets the 0_0 placeholder.
            List<CachedAd> cacheAds = cacheMap.get(adData.partnerPosId);
            if (CommonUtils2.isEmpty(cacheAds)) {
                continue;
            }
            if (!isSupportedPartner(adData)) {
                continue;
            }

            AdLog.e("AdCacheManager", "开始获取价格最高的广告.当前广告.." + adData.partnerName + "...adId:" + adData.adId + "..partnerPosId:" + adData.partnerPosId + "配置间隔" + adData.adEcpmShowMaxInterval);
            AdLog.e("AdCacheManager", "开始获取价格最高的广告.当前缓存数据...adId:" + adData.adId + "..partnerPosId:" + adData.partnerPosId + "总缓存" + cacheAds.size());
            int realPriceAdCount = 0;//同一个渠道下有效的带实时价格的广告数量,超过2条只记为2+
            int adValidCount = 0;//当前有效广告数量,如果同个渠道下有2条以上消费缓存,就只记为2,不超过2
            for (int i = 0; i < cacheAds.size(); i++) {
                CachedAd cacheAd = cacheAds.get(i);
                AdLog.e("AdCacheManager", "开始获取价格最高的广告..." + i + "...当前缓存数据...adId:" + cacheAd.partnerPosId + "..ecpm:" + cacheAd.ecpm + "..ecpmsource" + (cacheAd.ecpmSource == 0 ? "service_config" : (cacheAd.ecpmSource == 1 ? "last_show" : "real_price")));
                //如果存在缓存广告,并且没有超时
                if (adData.partnerPosId.equals(cacheAd.partnerPosId) && ((System.currentTimeMillis() - cacheAd.loadTime) < adData.cacheValid)) {
                    adValidCount++;
                    //没有价格的广告也认为是有效广告
                    if (cacheAd.ecpm > 0) {
                        priceAdAmount++;
                        if (cacheAd.ecpmSource == 2) {
                            realPriceAdCount++;
                        }
                    }

                    AdLog.e("AdCacheManager", "开始获取价格最高的广告...当前缓存数据...adId:" + cacheAd.partnerPosId + "未曝光间隔" + cacheAd.unexposedCount);

                    //CPM标的广告也需要满足自身的间隔时间
                    if (cacheAd.ecpmSource != 2 && cacheAd.showInterval > 0 && cacheAd.unexposedCount >= cacheAd.showInterval) {
                        AdLog.e("AdCacheManager", "开始获取价格最高的广告...从缓存获取到满足最大间隔的广告");
                        if (firstIntervalAd) {
                            firstIntervalAd = false;
                            highestPrice = 0; //只在满足间隔的广告中比较价格
                        }
                        if (highestPrice < cacheAd.ecpm) {//判断有价格的广告使用价格最高的
                            highestPrice = cacheAd.ecpm;
                            highestPriceAdConfigData = adData;
                            cpmTagAdSatisfied = true;
                        }
                    } else {//未满足间隔,且还没有满足间隔的广告被选中时,取价格最高的
                        if (!cpmTagAdSatisfied && highestPrice < cacheAd.ecpm) {
                            highestPrice = cacheAd.ecpm;
                            highestPriceAdConfigData = adData;
                        }
                    }
                    hasCacheAd = true;
                }
            }
            // The segment reads name_valid_realPrice, and counts above 2 are written as 2+. Three
            // valid ads with one real price give name_2+_1. Two configs of the same partner append
            // their segments to one builder with no separator.
            if (partnerOrder.contains(adData.partnerName)) {
                StringBuilder segment = new StringBuilder().append(adData.partnerName).append("_");
                segment.append(adValidCount > 2 ? "2+" : adValidCount).append("_");
                segment.append(realPriceAdCount > 2 ? "2+" : realPriceAdCount);
                StringBuilder builder = builderMap.get(adData.partnerName);
                builder.append(segment);
            }
        }
        AdLog.e("AdCacheManager", "获取价格最高的广告..." + highestPrice);
        // One segment per entry of partnerOrder, each followed by "_". For example, with only the
        // second partner holding ads the string looks like P1_0_0_P2_1_1_P3_0_0_.
        StringBuilder state = new StringBuilder();
        for (int i = 0; i < partnerOrder.size(); i++) {
            String partnerName = partnerOrder.get(i);
            StringBuilder builder = builderMap.get(partnerName);
            if (builder.length() <= 0) {
                builder.append(partnerName).append("_").append("0").append("_").append("0");
            }
            state.append(builder).append("_");
        }
        // 有价格的广告数量大于1
        if (priceAdAmount > 1) {
            highestPriceAdConfigData.showReason = "ad price success";
            highestPriceAdConfigData.adCahcheState = state.toString();
            AdLog.e("AdCacheManager", "获取价格最高的广告.当前有价格广告超过1条.." + highestPrice + ".." + highestPriceAdConfigData.partnerPosId);
            return highestPriceAdConfigData;
        } else {
            AdLog.e("AdCacheManager", "获取价格最高的广告.当前有价格广告不超过1条..");
            // A non-null pick here means exactly one priced ad was found. Having cached ads with
            // no price at all gives the second reason, and having no valid ads at all leaves the
            // configs untouched.
            if (highestPriceAdConfigData != null) { //只有一条有价格的广告,取消展示
                markFailedReason(adList, "failed only one have price", state.toString());
            } else {
                if (hasCacheAd) {
                    markFailedReason(adList, "failed all cache have no price", state.toString());
                }
            }
            return null;
        }
    }

    private void markFailedReason(List<AdConfigData> adList, String reason, String state) {
        // Overwrites showReason and adCahcheState on every config in the list, not only the ones
        // that had cached ads.
        for (int i = 0; i < adList.size(); i++) {
            AdConfigData data = adList.get(i);
            data.showReason = reason;
            data.adCahcheState = state;
        }
    }

    public void updatePrice(String adId, String partnerPosId, double price) {
        // Only partnerPosId selects the list. Every ad except real-price ones (source 2) takes the
        // reported price and is marked source 1, so a later real-price callback is never
        // overwritten by this.
        List<CachedAd> adList = cacheMap.get(partnerPosId);
        if (!CommonUtils2.isEmpty(adList)) {
            for (int i = 0; i < adList.size(); i++) {
                CachedAd cachedAd = adList.get(i);
                if (cachedAd.ecpmSource != 2) {
                    cachedAd.ecpm = price;
                    cachedAd.ecpmSource = 1;
                }
            }
        }
    }

    /** The Baidu loaders' name for putCache. */
    public static void putCacheW(CachedAd ad, AdConfigData data) {
        putCache(ad, data);
    }

    public static void putCache(CachedAd ad, AdConfigData data) {
        getInstance().setCacheAd(ad, data);
    }


    public static CachedAd getCache(AdConfigData data) {
        // Static shortcut through the singleton; like getCacheAd, it removes the returned ad from
        // the pool.
        return getInstance().getCacheAd(data);
    }

    /**
     * 是否有有效的缓存
     * @param data
     * @return
     */
    public boolean hasValidCache(AdConfigData data) {
        // Read-only check: expired entries are neither removed nor destroyed. The scan runs from
        // the newest end, but any valid entry gives true.
        List<CachedAd> adList = cacheMap.get(data.partnerPosId);
        if (CommonUtils2.isEmpty(adList)) {
            return false;
        }

        for (int i = adList.size() - 1; i >= 0; i--) {
            CachedAd cachedAd = adList.get(i);
            if (data.partnerPosId.equals(cachedAd.partnerPosId) && ((System.currentTimeMillis() - cachedAd.loadTime) < data.cacheValid)) {
                return true;
            }
        }

        return false;
    }

    public void removeCache(String adId, String partnerPosId) {
        // adId is only logged; the whole list for partnerPosId is dropped from the map.
        AdLog.e("AdCacheManager", "removeCacheByID的清除缓存池中广告。。" + adId + "....." + partnerPosId);
        cacheMap.remove(partnerPosId);
    }

    /**
     * 缓存的广告
     * @param <T>
     */
    public static class CachedAd<T> {
        /**
         * The wrapped ad object is opaque to the pool; only the fields below drive selection.
         */
        private T ad;
        private String partnerPosId;
        /**
         * Compared with System.currentTimeMillis, so it must be epoch milliseconds.
         */
        private long loadTime = 0;
        private String tag = "";
        private double ecpm = 0;
        /**
         * showInterval and unexposedCount are public because updateExposure changes them directly.
         */
        public int showInterval = 0;
        public int unexposedCount = 0;

        /**
         * 参考  ecpm_source_service_config = 0;    服务端下发
         *       ecpm_source_last_show = 1;         展示的时候上报的最新价格
         *       ecpm_source_ad_real_price = 2;     ad拉取时回调的最新价格
         */
        private int ecpmSource = 0;

        public T getAd() {
            return ad;
        }

        /**
         * @param ad
         * @param positionId
         * @param loadTime   创建时间
         */
        public CachedAd(T ad, String positionId, long loadTime) {
            // This form leaves ecpm 0, source 0 and showInterval 0, so the ad counts as unpriced
            // and can never meet an interval.
            super();
            this.ad = ad;
            this.partnerPosId = positionId;
            this.loadTime = loadTime;
        }

        public CachedAd(T ad, String positionId, long loadTime, double ecpm, int ecpmSource, int showInterval) {
            super();
            this.ad = ad;
            this.partnerPosId = positionId;
            this.loadTime = loadTime;

            this.ecpm = ecpm;
            this.ecpmSource = ecpmSource;
            this.showInterval = showInterval;

        }

        /**
         * Empty here; the pool calls it on every entry it drops for expiry.
         */
        public void destroy() {
        }
    }
}
