/*
 * Requests a page of info stream items and keeps a per-channel page counter that restarts each
 * day. The constructor packs paging, scene, refresh type and many device and network attributes
 * into query pairs, which the base request appends to the list URL. parserJson turns the JSON into
 * InfoStreamListResponse and clears exposure records for flagged items. getCurrentDayPage is a
 * separate static helper whose state is a lazily loaded static map, mirrored to preferences under
 * current_day_page.
 */
package ticl.h.h.h.h.a.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import ticl.h.h.h.h.a.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import sdk.core.base.lib.module.impl.infostream.common.data.DataCache;
import sdk.core.base.lib.module.impl.infostream.common.debug.DebugLogUtil;
import sdk.core.base.lib.module.impl.infostream.common.network.NetException;
import sdk.core.base.lib.module.impl.infostream.common.network.request.RequestApi;
import sdk.core.base.lib.module.impl.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.a.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.common.util.StatisticsMonitorUtil;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import sdk.core.base.lib.module.infostream.R;

/**
 * 请求信息流接口
 * <p>{@link RequestApi}
 */
public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";
    /**
     * Sent as the sv query parameter.
     */
    private static final String NEW_VERSION = "3";

    /**
     * Loaded once from preferences by getCurrentDayPageMap; after that it is only changed inside
     * the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * 默认场景
     */
    public static final int SCENE_DEFAULT = 0;
    /**
     * API 混排场景
     */
    public static final int SCENE_API_MIXED = 1;

    /**
     * 请求场景，取值见 {@link ReqScene}
     */
    static final String REQ_SCENE = "scene";
    static final String REFRESH_TYPE = "refresh";

    /**
     * 当前设备屏幕分辨率
     */
    static final String SCREEN_SIZE = "ss";
    /**
     * 获取唯一识别号
     */
    static final String ODIN = "odin";
    /**
     * IMSI码
     */
    static final String IMSI = "imsi";
    /**
     * 网络状态
     */
    static final String NETWORK = "net";
    /**
     * 频道id
     */
    static final String CHANNEL_ID = "cid";
    /**
     * 位置id
     */
    static final String POSITION_ID = "pid";
    /**
     * 分页变量
     */
    static final String PAGE = "page";
    /**
     * 日分页变量,切换天就从0开始
     */
    static final String DAY_PAGE = "dpage";
    /**
     * 当前请求的新闻数目
     */
    static final String SIZE = "size";
    /**
     * 包名
     */
    static final String PKG_NAME = "pkg";
    /**
     * MAC 地址
     */
    static final String MAC = "mac";
    /**
     * 安卓id
     */
    static final String ANDROID_ID = "androidid";
    /**
     * sdk 版本
     */
    static final String SUPPORT_VERSION = "sv";
    /**
     * 广告高度 px
     */
    static final String AD_HEIGHT = "adh";
    /**
     * 广告宽度 px
     */
    static final String AD_WIDTH = "adw";
    /**
     * 设备厂商
     */
    static final String DEVICE_MAKER = "dmk";
    /**
     * 设备型号
     */
    static final String DEVICE_MODEL = "dmd";
    /**
     * 设备类型
     */
    static final String DEVICE_TYPE = "dt";
    /**
     * 操作系统 固定值：Android
     */
    static final String OPERATING_SYSTEM = "os";
    /**
     * 操作系统版本
     */
    static final String OS_VERSION = "osv";
    /**
     * 运营商
     */
    static final String CARRIER = "ca";
    /**
     * sdk 渠道id
     */
    static final String SDK_CHANNEL_ID = "cci";

    /**
     * cp id
     */
    static final String CP_ID = "ac";
    /**
     * 设备序列号
     */
    static final String SERIAL_NO = "sn";

    /**
     * Holds 86,400,000 ms as a double, so the division in getCurrentDayPage is done in floating
     * point before floor.
     */
    private static final double oneDayTimeMills = 60 * 60 * 24 * 1000;

    /**
     * Each argument becomes a query pair in the order it is added, and channelId and sdkChannelId
     * are passed as they are. refreshType must not be null, because convertRefreshType calls
     * equals on it.
     */
    public InfoStreamListGetService(Context context, @NonNull String positionId, @Nullable String channelId,
                                    int cpId, String sdkChannelId, int page, int dayPage, int size, @ReqScene int reqScene, String refreshType) {
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        String odin1 = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin1));
        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(networkType)));
        String packageName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, packageName));
        String macFromHardware = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, macFromHardware));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        String serialNumber = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serialNumber));

        // The ad height is the screen width times 0.557047, truncated toward zero. A screen 1080
        // px wide gives adw=1080 and adh=601.
        int deviceWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(deviceWidth)));
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (deviceWidth * 0.557047f))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        String providersName = NetWorkUtils.getProvidersName(mContext);
        mUrlParams.add(new BasicNameValuePair(CARRIER, providersName));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));

        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));
        // The refresh string is sent as a number; see convertRefreshType.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps top_refresh to 1, bottom_load to 2 and any other string to 0; the comparison is
     * case-sensitive.
     */
    private int convertRefreshType(String refreshType) {
        if (refreshType.equals("top_refresh")) {
            return 1;
        } else if (refreshType.equals("bottom_load")) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns the page index for this channel within the current day. The whole map is written
     * back to preferences on every call, and synchronized keeps the read-modify-write of the
     * shared static map consistent across threads.
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Counts whole days since the epoch in UTC, so the counter rolls over at UTC midnight. For
        // example, 129,600,000 ms is 1.5 days and floors to day 1.
        int currentDay = (int) Math.floor(System.currentTimeMillis() / (double) oneDayTimeMills);
        Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage itemDayPage = currentDayPageMap.get(channelId);
        int page;
        // If the entry is from today, its page is incremented and returned, so the first call of a
        // day returns 0, then 1, then 2. A missing or older entry is replaced with page 0.
        if (itemDayPage != null && itemDayPage.day == currentDay) {
            itemDayPage.page += 1;
            page = itemDayPage.page;
            // If serialization fails, mapToJson returns null and the stored preference is left
            // unchanged, while the in-memory count still advances.
            String mapToJson = CurrentDayPage.mapToJson(currentDayPageMap);
            if (mapToJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", mapToJson);
            }
        } else {
            currentDayPageMap.put(channelId, new CurrentDayPage(currentDay, 0));
            page = 0;
            String mapToJson = CurrentDayPage.mapToJson(currentDayPageMap);
            if (mapToJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", mapToJson);
            }
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
        return page;
    }

    @NonNull
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        // "{}" is the default, so a device with nothing stored starts with an empty map.
        if (sCurrentDayPageMap == null) {
            String cacheStr = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(cacheStr);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Restricts reqScene to SCENE_DEFAULT or SCENE_API_MIXED for source checks only. The
     * annotation is not kept at runtime, so nothing is checked while the service runs.
     */
    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // The body is logged before this check, so even an empty body appears in the debug log
        // before the NetException(5).
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        try {
            InfoStreamListResponse model = new Gson().fromJson(result.resultJsonString, InfoStreamListResponse.class);
            // This runs inside the try, so a response whose data list is null fails here and is
            // reported as the same parse NetException.
            removeExistExposureAD(model);
            return model;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

    /**
     * 去除掉已经曝光过的信息流 广告
     */
    private void removeExistExposureAD(InfoStreamListResponse model) {
        // Only items with flag 1 are considered. For those already recorded as exposed, the record
        // is cleared from StatisticsMonitorUtil, while the item itself stays in the returned list.
        for (int i = 0; i < model.getData().size(); i++) {
            InfoStreamNewsBean item = model.getData().get(i);
            if (item.getFlag() == 1 && StatisticsMonitorUtil.hasExposureInfoBean(item)) {
                StatisticsMonitorUtil.removeExposureInfoBean(item);
            }
        }
    }

    /**
     * Per-channel record serialized with Gson as day and page, where day is the UTC epoch day on
     * which page was last reset.
     */
    private static class CurrentDayPage {

        @SerializedName("day")
        int day = -1;

        @SerializedName("page")
        int page = -1;

        public CurrentDayPage(int day, int page) {
            this.day = day;
            this.page = page;
        }

        public static Map<String, CurrentDayPage> fromJson(String json) {
            Type type = new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType();
            return PrireRaStream.GSON.fromJson(json, type);
        }

        /**
         * Returns null instead of throwing when Gson fails, which lets callers skip the save.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            String value = null;
            try {
                value = PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return value;
        }

        @Override
        public String toString() {
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }
    }
}
