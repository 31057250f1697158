/*
 * Turns the ad configuration JSON into per-spot lists of AdConfigData and into global limits held
 * in static fields. parseConfig reads the "data" array and builds one AdConfigData for each entry
 * of a spot's "sourceArr", copying the spot-level settings into every one. It sorts each spot's
 * list by ascending priority, then reads the "conf" object into the static limits and the three
 * string lists under the class lock. The spot map is swapped in only when at least one spot
 * parsed, and SDK setup is then posted to the main thread. The getters hand out the same static
 * objects that parseConfig clears and refills.
 */
package ad.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.commonlib.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import log.AdLog;

/**
 * 广告位配置缓存和额外的全局广告属性
 */
public class AdConfigManager {

    private static final String TAG = "AdDataHelper";

    /**
     * Minimum age of the last config request before RequestConfig.shouldRequest asks again. Each
     * parse replaces it with conf "ri", or with 0 when "conf" is absent, and 0 makes any positive
     * elapsed time count as due.
     */
    public static long cacheTtl = 1000 * 60 * 15; //15分钟

    public static long loadInterval = 1000 * 60 * 15; // 15分钟

    public static int maxLoadCount = 5;

    /**
     * Changes only when conf "spot" is positive. A parse without "conf" sets it to 4000 through
     * the local default, while a "conf" lacking "spot" leaves the old value.
     */
    public static int spotLimit = 4000;

    /**
     * Changes only for a positive conf "sdkspot"; otherwise the previous value, 10000 at start,
     * stays.
     */
    public static int sdkSpotLimit = 10000;

    /**
     * Milliseconds, read from conf "reqadtimeout". A "conf" without that key sets it back to
     * 50000, and it is left alone when "conf" is absent.
     */
    public static int requestAdTimeout = 50000;    //请求广告超时

    /**
     * Read from conf "s_start_app_switch"; it is reset to 0 when a "conf" omits the key.
     */
    public static int startAppSwitch = 0;

    /**
     * Package names from conf "statistic_app", empty strings included; refilled only when "conf"
     * is present.
     */
    private static List<String> statisticApps = new ArrayList<>();
    /**
     * Words from conf "sensWords", with empty entries skipped.
     */
    private static List<String> sensitiveWords = new ArrayList<>();

    /**
     * Package names from conf "zt_n_app", where empty strings are kept as in statisticApps.
     */
    private static List<String> zhitouApps = new ArrayList<>();

    /**
     * 广告位配置
     */
    public static HashMap<String, List<AdConfigData>> adConfigMap = new HashMap<>();

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the map itself, which parseConfig clears and refills in place, so callers see later
     * updates through it.
     */
    public static HashMap<String, List<AdConfigData>> getAdConfigMap() {
        synchronized (Object.class) {
            return adConfigMap;
        }
    }
    /**
     * Null or empty input is ignored, with no state change and no SDK setup posted. Malformed JSON
     * throws from the JSONObject constructor before any state is touched. When two spots share an
     * id ("i"), the one parsed last is kept.
     */
    public static void parseConfig(String adData) throws Exception {
        if(TextUtils.isEmpty(adData)){
            return;
        }
        HashMap<String, List<AdConfigData>> newCache = new HashMap<>();
        JSONObject jsonObject = new JSONObject(adData);
        JSONArray data = jsonObject.optJSONArray("data");
        // A missing "data" array yields zero spots, so the existing map is kept below.
        int length = data != null ? data.length() : 0;
        for (int i = 0; i < length; i++) {
            JSONObject adObject = data.optJSONObject(i);
            String p_type = adObject.optString("i");
            String adName = adObject.optString("n");
            int adType = adObject.optInt("t");
            int adOpenMode = adObject.optInt("om");
            long showIntervalTime = adObject.optLong("td");
            int adPloy = adObject.optInt("ploy", 1);    //广告位策略
            long effectiveTime = adObject.optLong("ei");
            int immediate = adObject.optInt("rn", 0);  //rn：是否立即返回广告
            int effectiveDays = adObject.optInt("vd", 0);
            int continueEffectiveDays = adObject.optInt("svd", 0);

            // Defaults to -1 when absent and is cast to int when stored.
            long brt = adObject.optLong("brt", -1); //轮播时间

            // 横幅尺寸
            String bratio = adObject.optString("bratio", "600:90");

            // 单个开屏位最大显示次数
            int rmax = adObject.optInt("max", -1);

            int rl = adObject.optInt("rate", 100);

            // 信息流最大 高:宽
            String infoStreamMaxRatio = adObject.optString("maxratio", "");

            // 控制缓存广告的优先级策略
            int cachePriorityRule = adObject.optInt("pr", 1);


            // Spots without a "sourceArr" are left out of the new map entirely.
            JSONArray sourceArr = adObject.optJSONArray("sourceArr");
            if (sourceArr == null) {
                AdLog.e(TAG, "drop one data not sourceArr.");
                continue;
            }

            String styleV2 = adObject.optString("styleV2", "");

            String style = adObject.optString("style", "");

            //动图比例
            int animPercent = adObject.optInt("anim",0);

            // styleV2, a JSON list of NativeAdStyleBean, takes precedence over the comma list in
            // "style". For example, style "a,b" gives two beans, each built with 100 and null.
            List<NativeAdStyleBean> adStyle = null;

            if (!TextUtils.isEmpty(styleV2)) {
                adStyle = JsonUtils.fromJsonSafeType(styleV2, new TypeToken<List<NativeAdStyleBean>>() {
                }.getType());
            } else if (!TextUtils.isEmpty(style)) {
                try {
                    adStyle = new ArrayList<>();
                    String[] split = style.split(",");
                    for (int j = 0; j < split.length; j++) {
                        adStyle.add(new NativeAdStyleBean(split[j], 100, null));
                    }
                } catch (Exception e) {
                }
            }
            // Every partner gets a non-null style list, which is empty when neither key is usable
            // or styleV2 does not yield a list.
            if (adStyle == null) {
                adStyle = new ArrayList<>();
            }


            int source_length = sourceArr.length();
            List<AdConfigData> partnerList = new ArrayList<>();
            for (int j = 0; j < source_length; j++) {
                JSONObject partnerObj = sourceArr.optJSONObject(j);
                String app_id = partnerObj.optString("ai");
                String app_key = partnerObj.optString("ak");
                String adSpotAdid = partnerObj.optString("si");//广告位
                String partnerName = partnerObj.optString("i");
                int partnerType = partnerObj.optInt("t");
                String partnerChannel = partnerObj.optString("ch");
                int partnerAccessType = partnerObj.optInt("at");
                int partnerAdSpotSid = partnerObj.optInt("sid");
                int priority = partnerObj.optInt("priority");
                // Defaults apply when keys are missing: count 30, weight 10, mod 30 and pc 100.
                int request_num = partnerObj.optInt("count", 30);
                int mAdWeight = partnerObj.optInt("weight", 10);
                int mod = partnerObj.optInt("mod", 30); //渠道比例30：30%，100：100%
                int open_cache = partnerObj.optInt("cs", 0);//是否开启缓存
                int cache_assist = partnerObj.optInt("cas", 0);//是否开启缓存辅助播放
                int serial_switch = partnerObj.optInt("sr", 0);//顺序请求开关
                int smartCacheSwitch = partnerObj.optInt("csc", 0);
                int mCacheMaxCount = partnerObj.optInt("mcc", 0);//缓存最大个数
                long cacheValidTime = partnerObj.optLong("cv", 0);//缓存有效时长
                int isShowIcon = partnerObj.optInt("rn", 0);
                int adEcpm = partnerObj.optInt("p", 0);
                int feeRate = partnerObj.optInt("pc", 100);
                int adEcpmShowMaxInterval = partnerObj.optInt("mi", 0);

                // Spot-level values read above are copied into each partner entry, so a spot with
                // three sources yields three entries with the same name, type and style list.
                AdConfigData partnerInfo = new AdConfigData(app_id, adSpotAdid, p_type, adType);
                partnerInfo.setAdName(adName);
                partnerInfo.setAdOpenMode(adOpenMode);
                partnerInfo.partnerAppKey = app_key;
                partnerInfo.setPartnerName(partnerName);
                partnerInfo.setPartnerType(partnerType);
                partnerInfo.setPartnerChannel(partnerChannel);
                partnerInfo.setPartnerAccessType(partnerAccessType);
                partnerInfo.setPartnerAdslotSid(partnerAdSpotSid);
                partnerInfo.setPriority(priority);
                partnerInfo.setRequestCount(request_num);
                partnerInfo.setPriorityTime(showIntervalTime);
                partnerInfo.setAdPloy(adPloy);
                partnerInfo.setmAdWeight(mAdWeight);
                partnerInfo.serialSwitch = serial_switch;
                partnerInfo.smartCacheSwitch = smartCacheSwitch;
                partnerInfo.adEcpmShowMaxInterval = adEcpmShowMaxInterval;
                // Ecpm and its coefficient are set only for positive values and otherwise keep
                // AdConfigData's own defaults. For example, pc 80 gives a coefficient of 0.8.
                if (adEcpm > 0) {
                    partnerInfo.setAdEcpm(adEcpm);
                }
                if (feeRate > 0) {
                    partnerInfo.setAdEcpmCoefficient(feeRate / 100f);
                }


                // The integer arithmetic leaves mod unchanged, and the division below turns the
                // percent into a fraction: mod 30 gives 30.0 and then 0.3.
                double ratNum = (double) (mod * 100 / 100);
                partnerInfo.setmAdMod(ratNum / 100);
                partnerInfo.setCacheSwitch(open_cache == 1);
                partnerInfo.setCacheAssistSwitch(cache_assist == 1);
                partnerInfo.setMaxCahceCount(mCacheMaxCount);
                partnerInfo.setCacheValid(cacheValidTime);
                // Immediate return is on when either the spot's or the partner's "rn" is 1.
                partnerInfo.setImmediateReturn(immediate == 1 || isShowIcon == 1);
                partnerInfo.setShowIntervalTime(effectiveTime);
                partnerInfo.setContinueEffectiveDays(continueEffectiveDays);
                partnerInfo.setEffectiveDays(effectiveDays);
                partnerInfo.setSplashShowedMaxCount(rmax);
                partnerInfo.setSplashShowedRate(rl);
                partnerInfo.setBanner_rotation_time((int) brt);
                partnerInfo.setAdStyle(adStyle);
                partnerInfo.setAnimPercent(animPercent);
                partnerInfo.setCachePriorityRule(cachePriorityRule);

                //解析广告尺寸
                String[] split = bratio.split(":");
                try {
                    if (split.length >= 2) {
                        int width = Integer.parseInt(split[0]);
                        int height = Integer.parseInt(split[1]);

                        if (width >= 0) {
                            partnerInfo.setBanner_ratio((float) height / (float) width);
                        }
                    }
                } catch (NumberFormatException e) {
                }

                // The order is reversed here: "maxratio" is height:width, so 16:9 stores about
                // 1.78.
                if (!TextUtils.isEmpty(infoStreamMaxRatio)) {
                    split = infoStreamMaxRatio.split(":");
                    try {
                        if (split.length >= 2) {
                            int height = Integer.parseInt(split[0]);
                            int width = Integer.parseInt(split[1]);

                            if (width >= 0) {
                                partnerInfo.setInfostream_max_hightwidth_ratio((float) height / (float) width);
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                }

                partnerList.add(partnerInfo);
                AdLog.e(TAG, "adConfigData = " + partnerInfo);
            }
            //渠道商排序
            Collections.sort(partnerList, (o1, o2) -> comparePriority(o1, o2));
            newCache.put(p_type, partnerList);
        }

        // When "conf" is absent the block still runs with the local defaults. That zeroes
        // cacheTtl, loadInterval and maxLoadCount and sets spotLimit to 4000, while the lists,
        // requestAdTimeout and startAppSwitch are left as they were.
        JSONObject confNode = jsonObject.optJSONObject("conf");
        synchronized (AdConfigManager.class) {
            long mloadInterval = 0;
            long cacheTimeout = 0;
            int mloadCount = 0;
            int spot = 4000;
            int sdkSpot = 0; //sdk全局限制

            if (confNode != null) {
                cacheTimeout = confNode.optLong("ri");
                mloadInterval = confNode.optLong("li");
                mloadCount = confNode.optInt("lm");
                spot = confNode.optInt("spot");
                sdkSpot = confNode.optInt("sdkspot", 0);
                requestAdTimeout = confNode.optInt("reqadtimeout", 50000);
                startAppSwitch = confNode.optInt("s_start_app_switch", 0);

                JSONArray statisticAppJSONArray = confNode.optJSONArray("statistic_app");

                statisticApps.clear();
                if (statisticAppJSONArray != null) {
                    for (int i = 0; i < statisticAppJSONArray.length(); i++) {
                        String app_pck_name = statisticAppJSONArray.optString(i, "");
                        AdLog.e(TAG, "app_pck_name..." + app_pck_name);
                        statisticApps.add(app_pck_name);
                    }
                }

                JSONArray zhitouAppJSONArray = confNode.optJSONArray("zt_n_app");

                zhitouApps.clear();
                if (zhitouAppJSONArray != null) {
                    for (int i = 0; i < zhitouAppJSONArray.length(); i++) {
                        String app_pck_name = zhitouAppJSONArray.optString(i, "");
                        AdLog.e(TAG, "app_zhitou_pck_name..." + app_pck_name);
                        zhitouApps.add(app_pck_name);
                    }
                }


                JSONArray sensWordsJSONArray = confNode.optJSONArray("sensWords");
                sensitiveWords.clear();
                if (sensWordsJSONArray != null) {

                    for (int i = 0; i < sensWordsJSONArray.length(); i++) {
                        String app_pck_name = sensWordsJSONArray.optString(i, "");
                        if (!TextUtils.isEmpty(app_pck_name)) {
                            sensitiveWords.add(app_pck_name);
                        }
                    }
                }
            }
            cacheTtl = cacheTimeout;
            loadInterval = mloadInterval;
            maxLoadCount = mloadCount;

            if (spot > 0) {
                spotLimit = spot;
            }

            if (sdkSpot > 0) {
                sdkSpotLimit = sdkSpot;
            }
            // An empty result keeps the previous spot map, so a response with no usable spots does
            // not wipe the configuration. The clear and putAll run together under the lock.
            if (!newCache.isEmpty()) {
                adConfigMap.clear();
                adConfigMap.putAll(newCache);
            }
        }

        // Runs after every parse that got past the empty-input check, even when no spot was
        // parsed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JJAdManager.getInstance().initTTGromoreSDKIfNeed();
                JJAdManager.getInstance().initHookIfNeed();
            }
        });
    }

    private static int comparePriority(AdConfigData o1, AdConfigData o2) {
        return o1.getPriority() - o2.getPriority();
    }

    /**
     * Returns the list object itself, which later parses clear and refill.
     */
    public static List<String> getStatisticApps() {
        synchronized (AdConfigManager.class) {
            return statisticApps;
        }
    }

    public static List<String> getSensitiveWords() {
        synchronized (AdConfigManager.class) {
            return sensitiveWords;
        }
    }

    public static List<String> getZhitouApps() {
        synchronized (AdConfigManager.class) {
            return zhitouApps;
        }
    }
}
