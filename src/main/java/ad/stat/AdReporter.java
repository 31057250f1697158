/*
 * Turns ad lifecycle moments (config request and response, ad request and response, exposure,
 * click, close, download, splash skip, video play and a few app events) into statistics reports.
 * Most report methods build two records from the same inputs. One is a positional string list
 * passed through reportEvent, which forwards only the codes listed in eventCodes to
 * EventStatAgent. The other is a named EventParams record sent through AppStatReporter. The
 * detailed response, exposure and click reports also split the partner string mJJAPICp on '+' and
 * send a per-partner record through reportCpEvent. The splash timer is one static field that a
 * mark call must set before the skip report reads it and resets it.
 */
package ad.stat;

import util.NetworkUtils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.analysis.StatsAgent2;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;

import eventstat.EventStatAgent;
import log.AdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告事件统计上报
 *
 */
public class AdReporter {
    //event事件代码
    private static final int[] eventCodes = new int[]{
            8020003,//广告请求之前
            8020004,//广告返回
            8020005,//广告曝光
            8020006,//点击广告
    };
    //缓存开屏广告展示的时间，用于统计开屏自动关闭的时间
    private static long splashBeginTime = -1;

    /**
     * event编码是否需要上报
     *
     * @param code 编码
     * @return 是否需要上报
     */
    private static boolean isReportableCode(int code) {
        // Linear scan over the four allowed codes. For example, 8020005 matches and returns true,
        // while 8020001 or 8020015 fall through to false, so reportEvent drops those records.
        for (int eventCode : eventCodes) {
            if (code == eventCode) {
                return true;
            }
        }
        return false;
    }

    //广告请求之前统计
    public static void reportAdRequest(Context context, AdConfigData adData, String posId, int requestReason) {
        // Adapter-level request name, distinct from the "pre_req_ad" and "req_ad" names chosen by
        // reportAdRequestPre.
        String eventName = "req_ad_adapter";

        // A null config ends the call before either record is built, so nothing is sent through
        // either channel.
        if (adData == null) {
            return;
        }

        //event事件
        {
            // The list is positional, so the order of these adds is the record's layout: ad id, ad
            // type, app id from JJAdManager, position id, the fixed string "6003020", the partner
            // triple, then the numeric network type.
            List<String> value = new ArrayList<>();
            value.add(adData.getAdId());
            value.add(String.valueOf(adData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            // Partner triple joined with hyphens; for example, name "p", type 2 and partnerPosId
            // "123" give "p-2-123".
            value.add(adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + adData.partnerPosId);
            value.add(String.valueOf(NetworkUtils.getNetworkType(context)));
            // 8020003 is in eventCodes, so this list is forwarded to EventStatAgent.
            reportEvent(context, 8020003, value);
        }

        //appstat事件
        {
            // Named record for the app-stat channel. It uses the network state name from
            // StatsUtils2 instead of the numeric type, and adds the request reason.
            EventParams params = new EventParams();
            params.putString("adId", adData.getAdId());
            params.putInt("adType", adData.getAdType());
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            params.putString("cp_adType", adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + adData.partnerPosId);
            // The reason goes out as text; for example, 3 becomes "3".
            params.putString("ad_req_reason", String.valueOf(requestReason));
            AppStatReporter.sendEventWithParams(context, eventName, params);
        }
    }

    /**
     * Same two records as reportAdRequest but without the request reason. pre picks the app-stat
     * name ("pre_req_ad" for true, "req_ad" for false), while the positional record uses 8020003
     * in both cases.
     */
    public static void reportAdRequestPre(Context context, AdConfigData adData, String posId,boolean pre) {
        String eventNameApi = pre ? "pre_req_ad": "req_ad";

        // Null config means no record on either channel.
        if (adData == null) {
            return;
        }

        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(adData.getAdId());
            value.add(String.valueOf(adData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + adData.partnerPosId);
            // Unlike the app-stat record below, this list carries the numeric network type from
            // NetworkUtils.
            value.add(String.valueOf(NetworkUtils.getNetworkType(context)));

            reportEvent(context, 8020003, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adData.getAdId());
            params.putInt("adType", adData.getAdType());
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            params.putString("cp_adType", adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + adData.partnerPosId);

            AppStatReporter.sendEventWithParams(context, eventNameApi, params);
        }
    }

    //广告返回, 广告形式固定上报为unknown
    public static void reportAdRespError(Context context, AdConfigData adData, String posId, String partnerAdType, boolean isPreReq,
                                         String errorCode, String errorMsg, long errorTime, String adForm) {
        // Forwards partnerAdType, marks the result as not saved to cache with reason -1, and fixes
        // the form to "unknown".
        reportAdRespDetail(context, adData, posId, partnerAdType, isPreReq, errorCode, errorMsg, errorTime, false, -1, "unknown");
    }

    //广告返回, 含是否使用缓存和缓存原因
    public static void reportAdRespCacheUse(Context context, AdConfigData adData, String posId, boolean isPreReq,
                                            String errorCode, String errorMsg, long costTime, boolean isPreLoad, boolean useCache, String reason, String adForm) {
        // The two flags are independent: isPreLoad picks the app-stat name and isPreReq picks the
        // code prefix. A preload with isPreReq false is sent as "pre_resp_ad" with a "10" prefix.
        String eventNameApp = isPreLoad ? "pre_resp_ad" : "resp_ad";
        // The prefix is prepended as text; for example, errorCode "0" becomes "200" for a
        // pre-request and "100" otherwise, and "-1" becomes "10-1".
        String eventNameReport = isPreReq ? "20" + errorCode : "10" + errorCode;

        // The names above are computed first, but a null config still sends nothing.
        if (adData == null) {
            return;
        }


        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(adData.getAdId());
            value.add(String.valueOf(adData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            // Unlike the app-stat record, the whole mJJAPICp string goes in unsplit, between the
            // partner type and partnerPosId.
            value.add(adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + adData.mJJAPICp + "-" + adData.partnerPosId);
            value.add(eventNameReport);
            // 8020015 is not in eventCodes, so reportEvent returns without forwarding this list;
            // only the app-stat record below leaves this method.
            reportEvent(context, 8020015, value);
        }

        //appstat事件
        {
            // Splits on a literal '+' (escaped because split takes a regex); "a+b" gives
            // ["a","b"], and only segment 0 is used here.
            String[] mJJAPICps = adData.mJJAPICp.split("\\+");
            EventParams params = new EventParams();
            params.putString("adId", adData.getAdId());
            params.putInt("adType", adData.getAdType());
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            // The combined partner string is capped at 250 bytes by truncateToBytes.
            params.putString("cp_adType", truncateToBytes(adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + mJJAPICps[0] + "-" + adData.partnerPosId, 250));
            params.putString("errorcode", eventNameReport);
            params.putString("ad_form", adForm);
            // An empty or null message is replaced by "errorcode-" plus the prefixed code, for
            // example "errorcode-100". The text is then capped at 250 bytes.
            params.putString("errmsg", truncateToBytes(TextUtils.isEmpty(errorMsg)?"errorcode-"+eventNameReport:errorMsg, 250));
            // useCache is sent as "usecache" or "no", and reason is passed through verbatim as
            // ad_save_cache.
            params.putString("ad_use_cache", useCache ? "usecache" : "no");
            params.putString("ad_save_cache", reason);

            AppStatReporter.sendEventWithParams(context, eventNameApp, params);
        }
    }

    //广告返回
    public static void reportAdResp(Context context, AdConfigData adData, String posId,
                                    boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        // The int code becomes text, and partnerAdType is "", so reportAdRespDetail leaves out the
        // partner_adType key.
        reportAdRespError(context, adData, posId, "", isPreReq, String.valueOf(errorCode), errorMsg, errorTime, "unknown");
    }

    //广告返回, 携带广告形式
    public static void reportAdRespWithForm(Context context, AdConfigData adData, String posId,
                                            boolean isPreReq, String errorCode, String errorMsg, long errorTime, String adForm) {
        // Not saved to cache with reason -1, but with the caller's form.
        reportAdRespDetail(context, adData, posId, "", isPreReq, errorCode, errorMsg, errorTime, false, -1, adForm);
    }

    //广告返回, 携带是否缓存和缓存原因
    public static void reportAdResp(Context context, AdConfigData adData, String posId,
                                    boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Full cache arguments, with an empty partnerAdType.
        reportAdRespDetail(context, adData, posId, "", isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    //广告返回
    public static void reportAdRespDetail(Context context, AdConfigData adData, String posId, String partnerAdType,
                                          boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // The event name is the same for pre-requests and normal requests; only the code prefix
        // below reflects isPreReq.
        String eventNameApp = "resp_ad_adapter";
        // Same prefix rule as in reportAdRespCacheUse; for example, a normal request with code "0"
        // gives "100".
        String eventNameReport = isPreReq ? "20" + errorCode : "10" + errorCode;

        //event事件
        {
            // There is no null guard here, so callers must pass a non-null adData and an
            // adData.mJJAPICp that can be split.
            List<String> value = new ArrayList<>();
            value.add(adData.getAdId());
            value.add(String.valueOf(adData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + adData.mJJAPICp + "-" + adData.partnerPosId);
            value.add(eventNameReport);
            // 8020004 is in eventCodes, so this list is forwarded.
            reportEvent(context, 8020004, value);
        }

        // Split once and reused, both for cp_adType and for the padded per-partner record at the
        // end.
        String[] mJJAPICps = adData.mJJAPICp.split("\\+");

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adData.getAdId());
            params.putInt("adType", adData.getAdType());
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            params.putString("cp_adType", truncateToBytes(adData.getPartnerName() + "-" + adData.getPartnerType() + "-" + mJJAPICps[0] + "-" + adData.partnerPosId, 250));
            params.putString("errorcode", eventNameReport);
            params.putString("ad_form", adForm);
            params.putString("errmsg", truncateToBytes(TextUtils.isEmpty(errorMsg)?"errorcode-"+eventNameReport:errorMsg, 250));
            // The cache flag becomes "save_cache" or "unsave_cache", and the reason becomes text;
            // for example, -1 gives "-1".
            params.putString("ad_save_cache", isSaveCache ? "save_cache" : "unsave_cache");
            params.putString("ad_save_reason", String.valueOf(reason));
            // The key is added only for a non-empty value, so the many callers that pass "" send
            // no partner_adType.
            if (!TextUtils.isEmpty(partnerAdType)) {
                params.putString("partner_adType", partnerAdType);
            }

            AppStatReporter.sendEventWithParams(context, eventNameApp, params);
        }
        //补齐到4段，reportCpEvent需要读取4个字段
        if(mJJAPICps.length == 2){
            // Pads a two-segment split to four because reportCpEvent reads indices 2 and 3;
            // ["a","b"] becomes ["a","b","",""], with the null slots from copyOf overwritten by
            // "".
            mJJAPICps = Arrays.copyOf(mJJAPICps, 4);
            mJJAPICps[2] = "";
            mJJAPICps[3] = "";
        }
        // A three-segment split gets one empty slot. Arrays of length 4 or more pass unchanged,
        // and a single segment stays length 1, so reportCpEvent sends nothing for it.
        if (mJJAPICps.length == 3) {
            mJJAPICps = Arrays.copyOf(mJJAPICps, 4);
            mJJAPICps[3] = "";
        }
        // The per-partner record is sent after the main response record, under its own event name.
        reportCpEvent(context, adData.getAdId(), "resp_ad_cp", mJJAPICps);
    }

    //广告请求之前统计--组图广告
    public static void reportGroupAdRequest(Context context, String jjAPIAPPID, String posId, boolean isPreReq, String adType) {
        // Group requests have no ad config yet, so only the app id, position and caller-supplied
        // type are reported.
        String eventName = isPreReq ? "prreq_group_ad" : "req_group_ad";

        //event事件
        {
            // jjAPIAPPID fills the ad-id slot and the ad-type slot is empty, which keeps the
            // positional layout of the single-ad records.
            List<String> value = new ArrayList<>();
            value.add(jjAPIAPPID);
            value.add("");
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");

            // 8020012 is not in eventCodes, so reportEvent drops this list and only the app-stat
            // record goes out.
            reportEvent(context, 8020012, value);
        }

        {
            EventParams params = new EventParams();
            params.putString("adId", jjAPIAPPID);
            params.putString("adType", adType);
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            // A fixed placeholder, because no partner is known before the response.
            params.putString("cp_adType", "unkonw");

            AppStatReporter.sendEventWithParams(context, eventName, params);
        }
    }

    //广告返回:组图广告
    public static void reportGroupAdResp(Context context, String jjAPIAPPID, AdConfigData adConfigData, String posId,
                                         boolean isUseCache, String errorCode, String errorMsg, long errorTime, boolean isPreReq) {
        // The name comes from isPreReq, but the code prefix comes from isUseCache. A cached
        // pre-request with code "0" is sent as "preresp_group_ad" with "200".
        String eventNameApp = isPreReq ? "preresp_group_ad" : "resp_group_ad";
        String eventNameReport = isUseCache ? "20" + errorCode : "10" + errorCode;

        //event事件
        if (isUseCache) {
            // With a cached ad, the record describes that config, so adConfigData must be non-null
            // on this path.
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp);
            value.add(eventNameReport);
            value.add(errorMsg);
            reportEvent(context, 8020013, value);
        } else {
            // Without a cache, only jjAPIAPPID is read, so adConfigData is not touched on this
            // path and may be null.
            List<String> value = new ArrayList<>();
            value.add(jjAPIAPPID);
            value.add("");
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(eventNameReport);
            value.add(errorMsg);
            // 8020013 is not in eventCodes, so neither branch's list is forwarded.
            reportEvent(context, 8020013, value);
        }

        //appstat事件
        if (isUseCache) {
            // cpPosId defaults to partnerPosId. Unless mJJAPICp equals "unknow", it is replaced by
            // the first '+' segment; for example, "x+y" gives "x".
            String cpPosId = adConfigData.partnerPosId;
            if (!adConfigData.mJJAPICp.equals("unknow")) {
                cpPosId = adConfigData.mJJAPICp.split("\\+")[0];
            }
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            params.putString("cp_adType", adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + cpPosId);
            // Both the code and the message are capped at 250 bytes; a null message becomes
            // "other".
            params.putString("errorcode", truncateToBytes(eventNameReport, 250));
            params.putString("errmsg", truncateToBytes(errorMsg, 250));
            // Cache ranking, price comparison result and cache state are copied from the cached
            // config.
            params.putInt("ad_show_pr", adConfigData.getCachePriorityRule());
            params.putString("ad_comp_price_result", adConfigData.showReason);
            params.putString("ad_cache_state", adConfigData.adCahcheState);
            AppStatReporter.sendEventWithParams(context, eventNameApp, params);
        } else {
            EventParams params = new EventParams();
            params.putString("adId", jjAPIAPPID);
            params.putString("adType", "unknown");
            params.putString("pos_id", posId);
            params.putString("net_state", StatsUtils2.getNetworkStateName(context));
            params.putString("cp_adType", "unknown");
            params.putString("errorcode", truncateToBytes(eventNameReport, 250));
            params.putString("errmsg", truncateToBytes(errorMsg, 250));
            // Fixed defaults that stand in for the cache fields when no cached ad exists.
            params.putInt("ad_show_pr", 1);
            params.putString("ad_comp_price_result", "unknown");
            params.putString("ad_cache_state", "no cache");
            AppStatReporter.sendEventWithParams(context, eventNameApp, params);
        }
    }

    //广告返回:组图广告
    public static void reportGroupAdRespIndex(Context context, String jjAPIAPPID, AdConfigData adConfigData, String posId,
                                              boolean isUseCache, int index, String errorMsg, long errorTime, boolean isPreReq) {
        // The index is used as the error code; for example, index 2 without a cache gives "102".
        reportGroupAdResp(context, jjAPIAPPID, adConfigData, posId, isUseCache, String.valueOf(index), errorMsg, errorTime, isPreReq);
    }

    //配置请求返回
    public static void reportConnResponse(Context context, String conName, ErrorInfo errorInfo) {
        // Reports the outcome of a config request under "resp_con".
        String eventName = "resp_con";
        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add("6003020");

            // 8020002 is not in eventCodes, so only the app-stat record below is sent.
            reportEvent(context, 8020002, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("msg", conName);
            // A null errorInfo sends just the config name under "msg", with no error keys.
            if (errorInfo != null) {
                params.putString("errorCode", errorInfo.code);
                params.putString("errorMessage", errorInfo.message);
            }

            AppStatReporter.sendEventWithParams(context, eventName, params);
        }
    }


    //请求网络配置
    public static void reportAdRequestConfig(Context context) {
        // Reports the start of a config request under "req_con".
        String eventName = "req_con";
        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add("6003020");
            value.add(String.valueOf(NetworkUtils.getNetworkType(context)));

            // 8020001 is not in eventCodes, so reportEvent drops this list.
            reportEvent(context, 8020001, value);
        }

        //appstat事件
        {
            // Uses the plain-value form of sendEvent, with "6003020" as the value.
            AppStatReporter.sendEvent(context, eventName, "6003020");
        }
    }

    //广告曝光, 含展示异常
    public static void reportAdExposureWithException(Context context, AdConfigData adConfigData, String posId, int viewException, String adForm) {
        // No style data, so the style keys are left out of the exposure record.
        reportAdExposure(context, adConfigData, posId, viewException, adForm, null);
    }

    //广告曝光
    public static void reportAdExposureNoStyle(Context context, AdConfigData adConfigData, String posId, String adForm) {
        // Exception code 0 and no style data.
        reportAdExposure(context, adConfigData, posId, 0, adForm, null);
    }

    //广告曝光
    public static void reportAdExposureWithStyle(Context context, AdConfigData adConfigData, String posId, String adForm, AdBaseData adBaseData) {
        // Exception code 0, with style keys taken from adBaseData.
        reportAdExposure(context, adConfigData, posId, 0, adForm, adBaseData);
    }

    //广告曝光
    public static void reportAdExposure(Context context, AdConfigData adConfigData, String posId, int viewException, String adForm, AdBaseData adData) {
        //event事件
        {
            // There is no null guard, so adConfigData and its mJJAPICp must be non-null.
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp + "-" + adConfigData.partnerPosId);

            // 8020005 is in eventCodes, so this list is forwarded.
            reportEvent(context, 8020005, value);
        }

        //appstat事件
        {
            // Only the first '+' segment goes into cp_adType, capped at 250 bytes.
            String[] mJJAPICps = adConfigData.mJJAPICp.split("\\+");
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putString("cp_adType", truncateToBytes(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + mJJAPICps[0] + "-" + adConfigData.partnerPosId, 250));
            params.putInt("ad_view_exception", viewException);
            params.putInt("ad_show_pr", adConfigData.getCachePriorityRule());
            params.putString("ad_comp_price_result", adConfigData.showReason);
            params.putString("ad_cache_state", adConfigData.adCahcheState);
            params.putString("ad_form", adForm);
            // Style keys are added only when ad data is supplied. adStyle2nd joins the layout name
            // and the second-level style with a hyphen; for example, layout "L" and style 3 give
            // "L-3".
            if (adData != null) {
                String adStyle = NativeAdStyleUtils.getLayoutName(adData.getAdStyleType());
                params.putString("adStyle", adStyle);
                params.putString("adStyle2nd", adStyle + "-" + adData.getAdStyleType2nd());
                params.putInt("cp_ad_category", adData.getCp_ad_category());
                params.putInt("cp_ad_function", adData.getCp_ad_function());
            }

            // The same params map goes to two channels under "ad_exp": the app-stat agent and
            // StatsAgent2.
            AppStatReporter.sendEventWithParams(context, "ad_exp", params);

            StatsAgent2.onEvent("ad_exp", params.getParams());
        }
        // A separate split from the one above, padded to four segments for reportCpEvent.
        String[] cps = adConfigData.mJJAPICp.split("\\+");
        //补齐到4段，reportCpEvent需要读取4个字段
        if(cps.length == 2){
            cps = Arrays.copyOf(cps, 4);
            cps[2] = "";
            cps[3] = "";
        }
        if (cps.length == 3) {
            cps = Arrays.copyOf(cps, 4);
            cps[3] = "";
        }
        // Per-partner exposure record, sent last.
        reportCpEvent(context, adConfigData.getAdId(), "ad_exp_cp", cps);
    }

    //点击广告
    public static void reportAdClickSimple(Context context, AdConfigData adConfigData, String posId) {
        {
            // Click without style data.
            reportAdClick(context, adConfigData, posId, null);
        }
    }

    //点击广告
    public static void reportAdClick(Context context, AdConfigData adConfigData, String posId, AdBaseData adData) {
        //event事件
        {
            // Same layout as the exposure list, plus the numeric network type at the end.
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp + "-" + adConfigData.partnerPosId);
            value.add(String.valueOf(NetworkUtils.getNetworkType(context)));
            // 8020006 is in eventCodes, so this list is forwarded.
            reportEvent(context, 8020006, value);
        }

        // Split once, used first for cp_adType and then padded for reportCpEvent. Padding keeps
        // segment 0 unchanged, so the order does not matter.
        String[] cps = adConfigData.mJJAPICp.split("\\+");

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putString("cp_adType", truncateToBytes(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + cps[0] + "-" + adConfigData.partnerPosId, 250));
            params.putInt("ad_show_pr", adConfigData.getCachePriorityRule());
            params.putString("ad_comp_price_result", adConfigData.showReason);
            params.putString("ad_cache_state", adConfigData.adCahcheState);
            if (adData != null) {
                String adStyle = NativeAdStyleUtils.getLayoutName(adData.getAdStyleType());
                params.putString("adStyle", adStyle);
                params.putString("adStyle2nd", adStyle + "-" + adData.getAdStyleType2nd());
                params.putInt("cp_ad_category", adData.getCp_ad_category());
                params.putInt("cp_ad_function", adData.getCp_ad_function());
            }

            // Like exposure, the click params go both to the app-stat agent and to StatsAgent2
            // under "ad_click".
            AppStatReporter.sendEventWithParams(context, "ad_click", params);

            StatsAgent2.onEvent("ad_click", params.getParams());
        }
        //补齐到4段，reportCpEvent需要读取4个字段
        if(cps.length == 2){
            cps = Arrays.copyOf(cps, 4);
            cps[2] = "";
            cps[3] = "";
        }
        if (cps.length == 3) {
            cps = Arrays.copyOf(cps, 4);
            cps[3] = "";
        }
        reportCpEvent(context, adConfigData.getAdId(), "ad_click_cp", cps);
    }

    /**
     * Sends one per-partner record from a split mJJAPICp, with segments 0 to 3 mapped to ad_cp,
     * cp_ad_num, cp_ad_name and cp_owner.
     */
    public static void reportCpEvent(Context context, String adId, String eventName, String[] cps) {
        try {
            // A single segment (no '+') sends nothing. Any exception, such as an unpadded
            // two-element array or a null cps, is caught here so it never reaches the ad flow.
            if (cps.length > 1) {
                //appstat事件
                {
                    EventParams params = new EventParams();
                    params.putString("adId", adId);
                    params.putString("ad_cp", cps[0]);
                    params.putString("cp_ad_num", cps[1]);
                    params.putString("cp_ad_name", cps[2]);
                    params.putString("cp_owner", cps[3]);
                    AppStatReporter.sendEventWithParams(context, eventName, params);
                }
            }
        }catch (Exception e){

        }
    }

    //关闭广告
    public static void reportAdClose(Context context, AdConfigData adConfigData, String posId) {
        //event事件
        {
            // Close records carry only the partner name and type, without the position or
            // mJJAPICp.
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());

            // 8020007 is not in eventCodes, so only the "ad_close" app-stat record is sent.
            reportEvent(context, 8020007, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putString("cp_adType", adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());

            AppStatReporter.sendEventWithParams(context, "ad_close", params);
        }
    }

    //广告下载状态
    public static void reportAdDownload(Context context, AdConfigData adConfigData, String posId, int state, String downloadPackage) {
        //event事件
        {
            // Download records carry the caller's state code and package name after the common
            // fields.
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(String.valueOf(state));
            value.add(downloadPackage);

            // 8020008 is not in eventCodes, so only the app-stat record goes out.
            reportEvent(context, 8020008, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putInt("ad_download_pkgstate", state);
            params.putString("ad_download_pkg", downloadPackage);

            AppStatReporter.sendEventWithParams(context, "ad_download", params);
        }
    }

    //标记开始展示开屏广告的时间
    public static void markSplashBegin() {
        // Uses elapsedRealtime, which is monotonic since boot and unaffected by wall-clock
        // changes. A repeated call overwrites the earlier start, so the latest mark wins.
        splashBeginTime = SystemClock.elapsedRealtime();
    }

    //开屏广告自动关闭
    public static void reportSplashSkipIfStarted(Context context, AdConfigData adConfigData, String posId, int splashSkipType) {
        // -1 means no mark since the last skip report. The method logs and sends nothing rather
        // than reporting a duration from an unset start.
        if (splashBeginTime == -1) {
            AdLog.e("AdStatictis", "SPLASH AD showBeginTime INVALID.");
            return;
        }
        // Elapsed milliseconds since the mark; for example, a mark at 10000 and a skip at 13500
        // report 3500.
        long showTime = SystemClock.elapsedRealtime() - splashBeginTime;
        // The start is reset to -1 after reporting, so a second dismiss without a new mark only
        // logs.
        reportSplashSkip(context, adConfigData, posId, splashSkipType, showTime);

        //重置开屏时间
        splashBeginTime = -1;
    }

    private static void reportSplashSkip(Context context, AdConfigData adConfigData, String posId, int splashSkipType, long showTime) {
        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(String.valueOf(splashSkipType));
            value.add(String.valueOf(showTime));

            // 8020009 is not in eventCodes, so the duration reaches only the "splash_skip"
            // app-stat record.
            reportEvent(context, 8020009, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putInt("splash_skip_type", splashSkipType);
            // The duration is sent as a long rather than as text.
            params.putLong("show_time", showTime);

            AppStatReporter.sendEventWithParams(context, "splash_skip", params);
        }
    }

    //视频播放
    public static void reportVideoPlay(Context context, AdConfigData adConfigData, String posId, int playType, long showTime) {
        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(String.valueOf(playType));
            value.add(String.valueOf(showTime));

            // 8020010 is not in eventCodes, so only the "ad_video" record is sent.
            reportEvent(context, 8020010, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            // playType and the duration go out under play_fun and play_time.
            params.putInt("play_fun", playType);
            params.putLong("play_time", showTime);

            AppStatReporter.sendEventWithParams(context, "ad_video", params);
        }
    }

    //主动点击
    public static void reportAdMyClick(Context context, AdConfigData adConfigData, String posId) {
        //event事件
        {
            List<String> value = new ArrayList<>();
            value.add(adConfigData.getAdId());
            value.add(String.valueOf(adConfigData.getAdType()));
            value.add(JJAdManager.getInstance().getSmartLibsAppID());
            value.add(posId);
            value.add("6003020");
            value.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());
            value.add(String.valueOf(NetworkUtils.getNetworkType(context)));

            // 8020011 is not in eventCodes, so only the "ad_my_click" record is sent.
            reportEvent(context, 8020011, value);
        }

        //appstat事件
        {
            EventParams params = new EventParams();
            params.putString("adId", adConfigData.getAdId());
            params.putInt("adType", adConfigData.getAdType());
            params.putString("pos_id", posId);
            params.putString("cp_adType", adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());

            AppStatReporter.sendEventWithParams(context, "ad_my_click", params);
        }
    }

    //广告点击时的跳转目标
    public static void reportAppClickDest(Context context, String dest) {
        //appstat事件
        {
            EventParams params = new EventParams();
            // Single-key record with the click destination string.
            params.putString("ad_click_dest", dest);

            AppStatReporter.sendEventWithParams(context, "click_app_info", params);
        }
    }

    //敏感词上报
    public static void reportSensitiveWords(Context context, String adId, AdConfigData adConfigData, String pos_id, String sword, String swhich) {
        //appstat事件
        {
            // Word, match location and ad id are always sent, even without a config.
            EventParams params = new EventParams();
            params.putString("sword", sword);
            params.putString("swhich", swhich);
            params.putString("adId", adId);
            // Ad type, position and the partner triple are added only when a config is given;
            // pos_id is skipped along with them.
            if(adConfigData != null){
                params.putInt("adType", adConfigData.getAdType());
                params.putString("pos_id", pos_id);
                params.putString("cp_adType", truncateToBytes(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.partnerPosId, 250));
            }

            AppStatReporter.sendEventWithParams(context, "ad_sensitive_words", params);
        }
    }

    //app启动信息统计
    public static void reportAppStartInfo(Context context, String props, String eventName) {
        //appstat事件
        {
            // The caller's props and event name are sent as destInfo and trackInfo under one fixed
            // event name.
            EventParams params = new EventParams();
            params.putString("destInfo", props);
            params.putString("trackInfo", eventName);

            AppStatReporter.sendEventWithParams(context, "appstart_info", params);
        }
    }

    public static void reportAppInstallState(Context context, String pkgname, String installState) {
        // Logged at error level before the record is sent.
        AdLog.e("AdStatictisEvent", "statisticServiceAppState.." + pkgname + "...state=" + installState);
        {
            EventParams params = new EventParams();
            params.putString("packagename", pkgname);
            params.putString("installstate", installState);

            AppStatReporter.sendEventWithParams(context, "app_installstate", params);
        }
    }

    //发送事件到统计
    private static void reportEvent(Context context, int code, List<String> values) {
        // Only the four codes in eventCodes get past this gate; every other code is dropped
        // without a log.
        if (!isReportableCode(code)) {
            return;
        }

        // Copies the caller's list into a fresh ArrayList before handing it to EventStatAgent.
        List<String> value = new ArrayList<>();
        value.addAll(values);

        EventStatAgent.onEvent(context, code, value);
    }

    /**
     * Caps a string to at most the given number of bytes in the platform default charset. Null or
     * any exception returns "other", and strings within the limit are returned as-is.
     */
    private static String truncateToBytes(String value, int bytes) {
        try {
            if (value == null) {
                return "other";
            }
            byte[] arr = value.getBytes();
            int byteSize = arr.length;
            if (byteSize > bytes) {
                // A negative byte at the cut has its high bit set, so it belongs to a multi-byte
                // character; it is dropped too. A 251-byte value is cut to 249 bytes in that case,
                // otherwise to 250.
                if (arr[bytes - 1] < 0) {
                    return new String(arr, 0, bytes - 1);
                }
                return new String(arr, 0, bytes);
            }
            return value;
        } catch (Exception e) {
            return "other";
        }
    }

    // ---- Other names the loaders use for the reports above (same events, same arguments) ----

    public static void reportAdRespError(Context context, AdConfigData adData, String posId, int requestReason, int errorCode, String errorMsg, long errorTime) {
        // Reported as a normal request, so a code of 5 is sent as "105".
        reportAdResp(context, adData, posId, false, errorCode, errorMsg, errorTime);
    }

    /**
     * Plain int-code response, with form "unknown" and no cache fields.
     */
    public static void reportAdRespError(Context context, AdConfigData adData, String posId, boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime);
    }

    /**
     * Routed to the plain click report, so the record has no style keys.
     */
    public static void reportAdClick(Context context, AdConfigData adConfigData, String posId, int requestReason, String adForm) {
        reportAdClickSimple(context, adConfigData, posId);
    }

    /**
     * Same request report, including the reason.
     */
    public static void reportRequest(Context context, AdConfigData adData, String posId, int requestReason) {
        reportAdRequest(context, adData, posId, requestReason);
    }

    /**
     * Same path as reportAdResp with an int code.
     */
    public static void reportAdRespErrorSimple(Context context, AdConfigData adData, String posId, boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime);
    }

    /**
     * Same path as reportAdResp with an int code.
     */
    public static void reportRequestResult(Context context, AdConfigData adData, String posId, boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime);
    }

    /**
     * Same path as reportAdResp with an int code.
     */
    public static void reportResponse(Context context, AdConfigData adData, String posId, boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime);
    }

    /**
     * Same path as reportAdResp with an int code.
     */
    public static void reportLoadResult(Context context, AdConfigData adData, String posId, boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime);
    }

    /**
     * Same path as reportAdResp with an int code.
     */
    public static void reportQuickLoadResult(Context context, AdConfigData adData, String posId, boolean isPreReq, int errorCode, String errorMsg, long errorTime) {
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime);
    }

    public static void reportAdRespSuccess(Context context, AdConfigData adData, String posId, int requestReason, int errorCode, long costTime) {
        // Reported as a normal request with the message "success" and costTime in the time slot;
        // code 0 gives "100".
        reportAdResp(context, adData, posId, false, errorCode, "success", costTime);
    }

    public static void reportAdRespDetailCached(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Same path as the cache-aware reportAdResp.
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportLoadResponse(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Same path as the cache-aware reportAdResp.
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportLoadResult(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Same path as the cache-aware reportAdResp.
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportPreloadResult(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Same path as the cache-aware reportAdResp.
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportPreloadError(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Same path as the cache-aware reportAdResp.
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportPreloadFailure(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Same path as the cache-aware reportAdResp.
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportLoadFailure(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason) {
        // Cache-aware response with the form fixed to "unknown".
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, "unknown");
    }

    public static void reportResult(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason) {
        // Cache-aware response with the form fixed to "unknown".
        reportAdResp(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, "unknown");
    }

    public static void reportPreloadResult(Context context, AdConfigData adData, String posId, String partnerAdType, boolean isPreReq, String errorCode, String errorMsg, long errorTime, boolean isSaveCache, int reason, String adForm) {
        // Passes partnerAdType together with the cache fields, so a non-empty value adds
        // partner_adType.
        reportAdRespDetail(context, adData, posId, partnerAdType, isPreReq, errorCode, errorMsg, errorTime, isSaveCache, reason, adForm);
    }

    public static void reportLoadResult(Context context, AdConfigData adData, String posId, String partnerAdType, boolean isPreReq, String errorCode, String errorMsg, long errorTime, String adForm) {
        // Goes through reportAdRespError, so the cache fields are false and -1 whatever the
        // caller's situation.
        reportAdRespError(context, adData, posId, partnerAdType, isPreReq, errorCode, errorMsg, errorTime, adForm);
    }

    public static void reportAdRespDetailSimple(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, String adForm) {
        // Form-carrying response, not saved to cache.
        reportAdRespWithForm(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, adForm);
    }

    public static void reportLoadResult(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, String adForm) {
        // Form-carrying response, not saved to cache.
        reportAdRespWithForm(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, adForm);
    }

    public static void reportQuickLoadError(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, String adForm) {
        // Form-carrying response, not saved to cache.
        reportAdRespWithForm(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, adForm);
    }

    public static void reportResponseError(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime, String adForm) {
        // Form-carrying response, not saved to cache.
        reportAdRespWithForm(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, adForm);
    }

    public static void reportLoadError(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime) {
        // Form "unknown", not saved to cache.
        reportAdRespWithForm(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, "unknown");
    }

    public static void reportResultSimple(Context context, AdConfigData adData, String posId, boolean isPreReq, String errorCode, String errorMsg, long errorTime) {
        // Form "unknown", not saved to cache.
        reportAdRespWithForm(context, adData, posId, isPreReq, errorCode, errorMsg, errorTime, "unknown");
    }

    public static void reportShow(Context context, AdConfigData adConfigData, String posId, String adForm) {
        // Exposure with exception code 0 and no style keys.
        reportAdExposureNoStyle(context, adConfigData, posId, adForm);
    }

    public static void reportShow(Context context, AdConfigData adConfigData, String posId) {
        // Exposure with form "unknown".
        reportAdExposureNoStyle(context, adConfigData, posId, "unknown");
    }

    public static void reportExposure(Context context, AdConfigData adConfigData, String posId, String adForm) {
        // Exposure with exception code 0 and no style keys.
        reportAdExposureNoStyle(context, adConfigData, posId, adForm);
    }

    public static void reportExposure(Context context, AdConfigData adConfigData, String posId) {
        // Exposure with form "unknown".
        reportAdExposureNoStyle(context, adConfigData, posId, "unknown");
    }

    public static void reportExposure(Context context, AdConfigData adConfigData, String posId, String adForm, AdBaseData adData) {
        // Exposure with style keys from adData.
        reportAdExposureWithStyle(context, adConfigData, posId, adForm, adData);
    }

    public static void reportAdShow(Context context, AdConfigData adConfigData, String posId, int requestReason, int viewException, String adForm) {
        // Exposure with the caller's view exception code.
        reportAdExposureWithException(context, adConfigData, posId, viewException, adForm);
    }

    public static void reportAdShowError(Context context, AdConfigData adConfigData, String posId, int requestReason, int viewException, String adForm) {
        // Exposure with the caller's view exception code.
        reportAdExposureWithException(context, adConfigData, posId, viewException, adForm);
    }

    public static void reportViewShow(Context context, AdConfigData adConfigData, String posId, int viewException, String adForm) {
        // Exposure with the caller's view exception code.
        reportAdExposureWithException(context, adConfigData, posId, viewException, adForm);
    }

    public static void reportAdExposureForm(Context context, AdConfigData adConfigData, String posId, int viewException, String adForm) {
        // Exposure with the caller's view exception code.
        reportAdExposureWithException(context, adConfigData, posId, viewException, adForm);
    }

    public static void reportClick(Context context, AdConfigData adConfigData, String posId) {
        // Click without style data.
        reportAdClickSimple(context, adConfigData, posId);
    }

    public static void reportClick(Context context, AdConfigData adConfigData, String posId, AdBaseData adData) {
        // Click with style keys when adData is non-null.
        reportAdClick(context, adConfigData, posId, adData);
    }

    public static void reportClose(Context context, AdConfigData adConfigData, String posId, int closeType) {
        // Goes to the common close report.
        reportAdClose(context, adConfigData, posId);
    }

    public static void reportClose(Context context, AdConfigData adConfigData, String posId, String closeType) {
        // Goes to the common close report.
        reportAdClose(context, adConfigData, posId);
    }

    public static void reportDownload(Context context, AdConfigData adConfigData, String posId, int state, String downloadPackage) {
        // Same download report.
        reportAdDownload(context, adConfigData, posId, state, downloadPackage);
    }

    /** Video play state without a measured play time. */
    public static void reportPlayState(Context context, AdConfigData adConfigData, String posId, int playType) {
        // The duration is sent as 0.
        reportVideoPlay(context, adConfigData, posId, playType, 0);
    }

    /**
     * Same sensitive-word report.
     */
    public static void reportSensitiveWord(Context context, String adId, AdConfigData adConfigData, String posId, String sword, String swhich) {
        reportSensitiveWords(context, adId, adConfigData, posId, sword, swhich);
    }

    public static void onEvent(Context context, String eventName) {
        // Plain event with an empty value string.
        AppStatReporter.sendEvent(context, eventName, "");
    }

    /** The splash was presented: starts the show-time clock. */
    public static void reportPresent() {
        // Starts the single shared splash clock.
        markSplashBegin();
    }

    /** The splash was dismissed: reports how long it showed, with the dismiss type. */
    public static void reportDismiss(Context context, AdConfigData adConfigData, String posId, int dismissType) {
        // Reports and clears the splash clock. Without a prior mark it only logs.
        reportSplashSkipIfStarted(context, adConfigData, posId, dismissType);
    }

    /** The ad was shown: starts the show-time clock used by the skip report. */
    public static void markShown() {
        // Shares the one static start time, so calling this during a splash moves the start
        // forward.
        markSplashBegin();
    }

    /**
     * Another name for markSplashBegin, using the same clock.
     */
    public static void markAdShown() {
        markSplashBegin();
    }

    /**
     * Another name for markSplashBegin, using the same clock.
     */
    public static void recordShow() {
        markSplashBegin();
    }
}
