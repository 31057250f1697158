/*
 * Builds analytics events for the shopping and coupon screens and sends each one under a fixed
 * event name through StatsAgent2, using the application from SmartCPS. Each report method creates
 * a fresh EventParams, adds keys (some only under conditions), and sends it in one call, so no
 * state is kept between calls. Helpers such as platformName and sortTypeName turn numeric ids into
 * the names that many reports send. fillActDisplayPos writes a display position into an
 * ActivityInfoBean, and reportActivityClick later reads it back as plateType, so it must run first
 * for that key to carry a real value. Several reports also ask UiUtil whether the platform's app
 * is installed.
 */
package cps.stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bean.PlatformBean;
import app.cps.sdk.core.util.ListUtil;

import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductDetailBean;
import com.smart.system.cps.ui.UiUtil;

/**
 * Static helpers that build event parameters and send them through StatsAgent2. Most values go
 * through putStringOrDefault, so a null value appears as the placeholder instead of being dropped.
 */
public class CpsStats {

    // 根据板块类型设置活动展示位置
    public static void fillActDisplayPos(ActivityInfoBean item) {
        // The plate type is a boxed Integer, and the null check comes before any == comparison
        // because unboxing null would throw a NullPointerException.
        Integer plateType = item.getPlateType();
        // A null or unlisted plate type leaves any existing display position unchanged.
        if (plateType != null) {
            // The ids are distinct, so the order of the checks does not matter; for example, plate
            // type 4 gives "ActImgUnfixed".
            if (plateType == 2) {
                item.setActDisplayPos("ActImg2");
            } else if (plateType == 3) {
                item.setActDisplayPos("ActImg3");
            } else if (plateType == 4) {
                item.setActDisplayPos("ActImgUnfixed");
            } else if (plateType == 1) {
                item.setActDisplayPos("ActBanner");
            }
        }
    }

    /**
     * Appends "Page" to the platform name, so 3 gives "taobaoPage" and an unmapped id such as 9
     * gives "9Page".
     */
    public static String platformPageName(int platform) {
        return platformName(platform) + "Page";
    }

    /**
     * The int platform is autoboxed into platformName(Integer), so the "unknown" branch cannot be
     * reached from this caller.
     */
    public static void reportProductDialogExposure(int platform){
        EventParams param = EventParams.create()
                .putStringOrDefault("platform", platformName(platform));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_product_dialog_exp", param);
    }

    /**
     * The login status string is sent exactly as the caller passes it, unlike appInstalled
     * elsewhere, which is always turned into "yes" or "no".
     */
    public static void reportLoggedOn(@Nullable String loggedIn, String scene) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("status", loggedIn)
                .putStringOrDefault("scene", scene);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_logged_on", eventParams);
    }

    /**
     * Maps the bottom tab index to a page name: 2 gives "MinePage", and any index outside 0 to 2,
     * including negatives, is sent as "unknown".
     */
    public static void reportHomeTabClick(int which) {
        String page;
        if (which == 0) {
            page = "HomePage";
        } else if (which == 1) {
            page = "LiveListPage";
        } else if (which == 2) {
            page = "MinePage";
        } else {
            page = "unknown";
        }
        EventParams eventParams = EventParams.create().putStringOrDefault("which", page);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_home_tab_click", eventParams);
    }

    /**
     * The plateType key reads the display position that fillActDisplayPos stores. If that method
     * never ran, or the plate type was unlisted, the key gets whatever the bean already held.
     */
    public static void reportActivityClick(ActivityInfoBean item) {
        EventParams eventParams = EventParams.create()
                .putInt("activityId", item.getActivityId())
                .putStringOrDefault("plateType", item.getActDisplayPos())
                .putInt("activityType", item.getType())
                .putInt("sort", item.getGroupIndex() + 1) // 从 0 转为 1
                .putStringOrDefault("platform", platformName(item.getPlatform()));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_activity_click", eventParams);
    }

    public static void reportProductDialogClick(int platform, String buttonClick) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("button_click", buttonClick);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_product_dialog_click", eventParams);
    }

    public static void reportIntroduceClick(String buttonClick) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("button_click", buttonClick);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_introduce_click", eventParams);
    }

    /**
     * Here the platform comes from the activity bean, not from a separate argument.
     */
    public static void reportTransitionPageExposure(ActivityInfoBean item, String from) {
        EventParams params = EventParams.create()
                        .putInt("activityId", item.getActivityId())
                        .putStringOrDefault("from", from)
                        .putStringOrDefault("platform", platformName(item.getPlatform()));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_transition_page_exp", params);
    }

    /**
     * appInstalled is a three-state Boolean: true and false become "yes" and "no", and null leaves
     * the key out.
     */
    public static void reportTransitionPageClick(ActivityInfoBean item, String from, String action, Boolean appInstalled) {
        EventParams params = EventParams.create()
                        .putInt("activityId", item.getActivityId())
                        .putStringOrDefault("from", from)
                        .putStringOrDefault("platform", platformName(item.getPlatform()))
                        .putStringOrDefault("action", action);
        if (appInstalled != null) {
            // When the flag is null, no appInstalled key is sent at all.
            params.putStringOrDefault("appInstalled", appInstalled ? "yes" : "no");
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_transition_page_click", params);
    }

    /**
     * errorInfo is dereferenced without a null check, so callers must pass a non-null value. Only
     * the code is sent, with no message.
     */
    public static void reportActTransitionError(ActivityInfoBean item, ErrorInfo errorInfo) {
        EventParams params = EventParams.create()
                        .putInt("activityId", item.getActivityId())
                        .putStringOrDefault("error", errorInfo.code);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_req_act_transition", params);
    }

    /**
     * Only page is always present. The sort type name is null for unknown types or for price sort
     * without a direction, so it goes through the if-not-null put.
     */
    public static void reportSortTypeClick(String page, String categoryName, Integer activityId, int sortType, Integer sortValue) {
        EventParams params = EventParams.create()
                .putStringOrDefault("page", page)
                .putStringIfNotNull("categoryName", categoryName)
                .putIntegerIfNotNull("activityId", activityId)
                .putStringIfNotNull("type", sortTypeName(sortType, sortValue));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_sort_type_click", params);
    }

    /**
     * Maps a sort type to its name. Sort type 1 needs sortValue, where 0 means ascending and any
     * other value means descending; a null sortValue with type 1, or an unknown type, returns
     * null.
     */
    public static String sortTypeName(int sortType, Integer sortValue) {
        // Worked cases: (0, any) gives "all", (1, 0) gives "price_asc", (1, 7) gives "price_desc",
        // (1, null) falls through to return null, and (9, 0) gives null.
        if (sortType == 0) {
            return "all";
        } else if (sortType == 1) {
            if (sortValue != null) {
                if (sortValue == 0) {
                    return "price_asc";
                } else {
                    return "price_desc";
                }
            }
        } else if (sortType == 2) {
            return "rebate";
        } else if (sortType == 3) {
            return "sales";
        } else if (sortType == 4) {
            return "rebatePercent";
        }
        return null;
    }

    /**
     * Unlike reportActivityClick, the activity id here is a String, and it is added only when not
     * null.
     */
    public static void reportProductClick(ProductBean item, String source, String activityId) {
        EventParams params = EventParams.create()
                        .putStringOrDefault("page", source)
                        .putStringOrDefault("platform", platformName(item.getPlatform()))
                        .putStringOrDefault("categoryName", item.getCategoryName());

        if (activityId != null) {
            params.putStringOrDefault("activityId", activityId);
        }

        // Integer division: dividing by 100 turns fen into yuan, for example 12345 becomes 123.
        // Values above 500 are reported as "500+".
        int couponPriceFen = item.getCouponPrice();
        // At the boundary, 50099 fen becomes 500 and is sent as "500", while 50100 becomes 501 and
        // is sent as "500+". Java division truncates toward zero, so -250 becomes -2.
        int couponPriceCourtage = couponPriceFen / 100;
        params.putStringOrDefault("coupon_price", couponPriceCourtage <= 500 ? String.valueOf(couponPriceCourtage) : "500+");

        int rebateFen = item.getBackFee();
        // Divided by 10, not 100, so this bucket is in units of ten fen: a value of 12345 becomes
        // 1234 and is reported as "500+".
        int rebateCourtage = rebateFen / 10;
        // At the boundary, 5009 becomes 500 and is sent as "500", while 5010 becomes 501 and is
        // sent as "500+".
        params.putStringOrDefault("rebate", rebateCourtage <= 500 ? String.valueOf(rebateCourtage) : "500+");
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_product_click", params);
    }

    /**
     * The platform is passed separately rather than read from the detail bean, and activityId is
     * optional.
     */
    public static void reportProductDetailExposure(ProductDetailBean item, int platform, String from, @Nullable String activityId) {
        EventParams params = EventParams.create()
                        .putStringOrDefault("from", from)
                        .putStringOrDefault("platform", platformName(platform))
                        .putStringOrDefault("categoryName", item.getCategoryName())
                        .putStringIfNotNull("activityId", activityId);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_product_detail_exp", params);
    }

    public static void reportProductDetailClickAfter(
            ProductDetailBean item, String button, int platform, String from, @Nullable String activityId,
            String action, @Nullable Boolean appInstalled, @Nullable ErrorInfo linkError, @Nullable ErrorInfo authError) {
        // This event repeats the keys of reportProductDetailClick and adds the outcome fields:
        // action, install state and up to two error pairs.
        EventParams params = EventParams.create()
                        .putStringOrDefault("from", from)
                        .putStringOrDefault("button", button)
                        .putStringOrDefault("platform", platformName(platform))
                        .putStringOrDefault("categoryName", item.getCategoryName())
                        .putStringOrDefault("action", action)
                        .putStringIfNotNull("activityId", activityId);
        // If the caller did not say whether the app is installed, it is looked up from the
        // platform's package; for an unknown platform the key stays out.
        if (appInstalled == null){
            // getPlatformBean may return null, so the package name is read only after a non-null
            // check.
            PlatformBean platformBean = UiUtil.getPlatformBean(platform);
            if (platformBean != null){
                appInstalled = UiUtil.checkAppInstall(platformBean.getPackageName(), true);
            }
        }
        if (appInstalled != null){
            params.putStringOrDefault("appInstalled", appInstalled ? "yes" : "no");
        }
        // The link and auth errors are independent, so one event can carry both pairs, each with
        // its code and message.
        if (linkError != null) {
            params.putStringOrDefault("linkErrorCode", linkError.code);
            params.putStringOrDefault("linkErrorMsg", linkError.message);
        }
        if (authError != null) {
            params.putStringOrDefault("authErrorCode", authError.code);
            params.putStringOrDefault("authErrorMsg", authError.message);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_product_detail_click_after", params);
    }

    public static void reportProductDetailClick(ProductDetailBean item, String button,
                                                int platform, String from, @Nullable String activityId) {
        EventParams params = EventParams.create()
                        .putStringOrDefault("from", from)
                        .putStringOrDefault("button", button)
                        .putStringOrDefault("platform", platformName(platform))
                        .putStringOrDefault("categoryName", item.getCategoryName())
                        .putStringIfNotNull("activityId", activityId);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_product_detail_click", params);
    }

    public static void reportGuideApp(String packageName, String action, @Nullable String fromTab){
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("packageName", packageName)
                .putStringIfNotNull("appStore", fromTab)
                .putStringOrDefault("action", action);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_guide_app", eventParams);
    }

    public static void reportCustomActExposure(@NonNull String source, int actType){
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("from", source)
                .putInt("activityId", actType);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_custom_act_exp", eventParams);
    }

    /**
     * Unlike the other install lookups, this one passes the platform id straight to
     * checkAppInstall, so appInstalled is always present here.
     */
    public static void reportAuthorize(@NonNull String scene, int platform, String action, ErrorInfo errorInfo) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("scene", scene)
                .putStringOrDefault("result", action)
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("appInstalled", UiUtil.checkAppInstall(platform, true) ? "yes" : "no");
        // errorInfo is optional here, and when it is present both the message and the code are
        // added.
        if (errorInfo != null) {
            eventParams.putStringOrDefault("errorMessage", errorInfo.message);
            eventParams.putStringOrDefault("errorCode", errorInfo.code);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_authorize", eventParams);
    }

    /**
     * Maps known ids to names; a null id gives "unknown", and any other id is reported as its
     * number, for example 7 becomes "7".
     */
    public static String platformName(Integer platform) {
        String result;
        // Callers that pass an int are autoboxed and never reach this branch; only a boxed null
        // from an Integer source, such as a bean getter, gets "unknown".
        if (platform == null) {
            result = "unknown";
        } else {
            // Ids 2 and 3 are checked out of numeric order, which is harmless because each id
            // matches only one branch.
            if (platform == 1) {
                result = "douyin";
            } else if (platform == 3) {
                result = "taobao";
            } else if (platform == 2) {
                result = "pinduoduo";
            } else if (platform == 4) {
                result = "jingdong";
            } else {
                result = String.valueOf(platform);
            }
        }
        return result;
    }

    public static void reportLoginDialog(String scene, String click) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("scene", scene)
                .putStringOrDefault("action", click);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_login_dialog", eventParams);
    }

    /**
     * lottery is "yes" only when the room's lottery list is not empty according to
     * ListUtil.isEmpty.
     */
    public static void reportLiveListClick(LiveRoomBean room, int platform) {
        EventParams eventParams = EventParams
                .create()
                .putStringOrDefault("lottery", ListUtil.isEmpty(room.getLotteryInfos()) ? "no" : "yes")  // 是否有抽奖
                .putInt("platform", platform);
        // There is no caller-supplied flag here, so the install state is always looked up;
        // appInstalled is left out when the platform has no PlatformBean.
        PlatformBean platformBean = UiUtil.getPlatformBean(platform);
        Boolean installed = null;
        if (platformBean != null) {
            installed = UiUtil.checkAppInstall(platformBean.getPackageName(), true);
        }
        if (installed != null) {
            eventParams.putStringOrDefault("appInstalled", installed ? "yes" : "no");
        }

        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_live_list_click", eventParams);
    }

    /**
     * Sends only the button and platform name. Outcome details belong to
     * reportLiveDetailClickAfter.
     */
    public static void reportLiveDetailClick(String button, int platform) {
        EventParams params = EventParams.create()
                .putStringOrDefault("button", button)
                .putStringOrDefault("platform", platformName(platform));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_live_detail_click", params);
    }

    public static void reportLiveDetailClickAfter(String button, int platform, String action,
                                                  @Nullable ErrorInfo linkError, @Nullable ErrorInfo authError) {
        // Mirrors reportProductDetailClickAfter without the product, from or activity keys. The
        // install state is always looked up rather than accepted from the caller.
        EventParams params = EventParams.create()
                .putStringOrDefault("button", button)
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("action", action);
        PlatformBean platformBean = UiUtil.getPlatformBean(platform);
        Boolean installed = null;
        if (platformBean != null) {
            installed = UiUtil.checkAppInstall(platformBean.getPackageName(), true);
        }
        if (installed != null){
            params.putStringOrDefault("appInstalled", installed ? "yes" : "no");
        }
        if (linkError != null) {
            params.putStringOrDefault("linkErrorCode", linkError.code);
            params.putStringOrDefault("linkErrorMsg", linkError.message);
        }
        if (authError != null) {
            params.putStringOrDefault("authErrorCode", authError.code);
            params.putStringOrDefault("authErrorMsg", authError.message);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_live_detail_click_after", params);
    }

    /**
     * The source argument is sent under the key "scene", not "from".
     */
    public static void reportHomePageExposure(String source) {
        EventParams params = EventParams.create().putStringOrDefault("scene", source);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_home_page_exp", params);
    }

    /**
     * Unlike reportHomePageExposure, the source here goes under the key "from", together with the
     * platform name.
     */
    public static void reportPlatformPageExposure(String source, int platform) {
        EventParams params = EventParams.create()
                .putStringOrDefault("from", source)
                .putStringOrDefault("platform", platformName(platform));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_platform_page_exp", params);
    }

    /**
     * paging buckets the result count: 150 is sent as "150", 200 as "200", and 201 or more as
     * "200+".
     */
    public static void reportLiveListRequest(int platform, int count, ErrorInfo errorInfo) {
        EventParams params = EventParams.create()
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("paging", count > 200 ? "200+" : String.valueOf(count));
        if (errorInfo != null) {
            params.putStringOrDefault("errorMessage", errorInfo.message);
            params.putStringOrDefault("errorCode", errorInfo.code);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_req_live_list", params);
    }

    /**
     * The category is optional, and the type key is left out whenever sortTypeName returns null.
     */
    public static void reportProductRequest(String scene, int platform, CategoryBean categoryBean, int sortType, Integer sortValue, int count, ErrorInfo errorInfo) {
        EventParams params = EventParams.create()
                .putStringOrDefault("scene", scene)
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("paging", count > 200 ? "200+" : String.valueOf(count));
        // The helper's result is checked before the put, so an unknown sort type adds no type key
        // at all.
        String sortTypeName = sortTypeName(sortType, sortValue);
        if (sortTypeName != null){
            params.putStringOrDefault("type", sortTypeName);
        }
        if (errorInfo != null) {
            params.putStringOrDefault("errorMessage", errorInfo.message);
            params.putStringOrDefault("errorCode", errorInfo.code);
        }
        if (categoryBean != null) {
            params.putStringOrDefault("categoryName", categoryBean.getCategoryName());
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_req_product", params);
    }

    /**
     * Uses the same paging bucket and optional sort type as reportProductRequest, but sends no
     * scene or category.
     */
    public static void reportSearch(String keyword, int platform, int sortType, Integer sortValue, int count, ErrorInfo errorInfo) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("paging", count > 200 ? "200+" : String.valueOf(count));
        String sortTypeName = sortTypeName(sortType, sortValue);
        if (sortTypeName != null){
            eventParams.putStringOrDefault("type", sortTypeName);
        }
        if (errorInfo != null) {
            eventParams.putStringOrDefault("errorMessage", errorInfo.message);
            eventParams.putStringOrDefault("errorCode", errorInfo.code);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_req_search", eventParams);
    }

    /**
     * The platform is added only when result equals "success" exactly, since the comparison is
     * case-sensitive. An error adds only its code, not its message.
     */
    public static void reportConvertLinkResp(@NonNull String result, String scene, int platformType, ErrorInfo errorInfo) {
        EventParams params = EventParams.create()
                        .putStringOrDefault("result", result)
                        .putStringOrDefault("scene", scene);
        // The platform is sent only on success, so failed conversions carry no platform key.
        if ("success".equals(result)){
            params.putStringOrDefault("platform", platformName(platformType));
        }
        if (errorInfo != null){
            params.putStringOrDefault("errorCode", errorInfo.code);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_convertLink_resp", params);
    }

    /**
     * Both platform and errorInfo are optional, and api is the only key every event carries.
     */
    public static void reportApiRequest(String api, Integer platform, ErrorInfo errorInfo) {
        EventParams eventParams = EventParams.create().putStringOrDefault("api", api);
        if (errorInfo != null) {
            eventParams.putStringOrDefault("errorMessage", errorInfo.message);
            eventParams.putStringOrDefault("errorCode", errorInfo.code);
        }
        if (platform != null) {
            // Here the platform is the raw number, while most other events send platformName.
            eventParams.putIntegerOrDefault("platform", platform);
        }
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_api_request", eventParams);
    }

    /**
     * Sends the event name with an empty parameter set.
     */
    public static void reportConvertLinkClick() {
        EventParams eventParams = EventParams.create();
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_convertLink_click", eventParams);
    }

    /**
     * Only the clicked button is sent, under "button_click".
     */
    public static void reportConvertLinkPage(String buttonClick) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("button_click", buttonClick);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_convertLink_page", eventParams);
    }

    /**
     * Sends only the mapped platform name, for example 4 gives "jingdong".
     */
    public static void reportAuthorizeExposure(int platform) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("platform", platformName(platform));
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_authorize_exp", eventParams);
    }

    /**
     * Pairs the platform name with the clicked button under the same "button_click" key that the
     * dialog and introduce events use.
     */
    public static void reportAuthorizeClick(int platform, String buttonClick) {
        EventParams eventParams = EventParams.create()
                .putStringOrDefault("platform", platformName(platform))
                .putStringOrDefault("button_click", buttonClick);
        StatsAgent2.onEvent(SmartCPS.getApplication(), "cps_authorize_click", eventParams);
    }

}
