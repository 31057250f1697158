/*
 * Builds and runs the info-stream list request. The constructor packs paging, device, network and
 * ad-size values into query parameters, getData from the base class sends them, and parserJson
 * turns the reply into an InfoStreamListResponse. While parsing, it clears stored exposure records
 * for the ad items the reply contains. A separate static counter, getCurrentDayPage, keeps a
 * per-channel page number for the current day in memory and in preferences.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.StatisticsMonitorUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.news.feed.sdk.core.infostream.R;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;
    private static final String LOG_TAG = "InfoStreamListGetService";
    private static final String NEW_VERSION = "3";
    /**
     * Milliseconds per day as a double, so the division in getCurrentDayPage keeps its fractional
     * part before flooring.
     */
    private static final double oneDayTimeMills = 24.0 * 60.0 * 60.0 * 1000.0;
    /**
     * Loaded lazily from preferences and then kept as the in-memory copy; after the first load the
     * stored JSON is only written, never re-read.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;
    /**
     * Query parameter keys; the constructor adds them in a fixed order, which is the order they
     * take in the encoded query string.
     */
    static final String POSITION_ID = "pid";
    static final String CHANNEL_ID = "cid";
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi";
    static final String ODIN = "odin";
    static final String PKG_NAME = "pkg";
    static final String MAC = "mac";
    static final String SUPPORT_VERSION = "sv";
    static final String SERIAL_NO = "sn";
    static final String AD_WIDTH = "adw";
    static final String AD_HEIGHT = "adh";
    static final String DEVICE_MAKER = "dmk";
    static final String DEVICE_MODEL = "dmd";
    static final String DEVICE_TYPE = "dt";
    static final String OPERATING_SYSTEM = "os";
    static final String OS_VERSION = "osv";
    static final String NETWORK = "net";
    static final String CARRIER = "ca";
    static final String SCREEN_SIZE = "ss";
    static final String SDK_CHANNEL_ID = "cci";
    static final String CP_ID = "ac";
    static final String REQ_SCENE = "scene";
    static final String SIZE = "size";
    static final String REFRESH_TYPE = "refresh";

    public InfoStreamListGetService(Context context, String positionId, String channelId,
            int cpId, String sdkChannelId, int page, int dayPage, int size, @ReqScene int scene,
            String refreshType) {
        super(context);
        // Parameters are appended to the inherited mUrlParams list, which BaseService encodes into
        // the query when getData runs.
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        String density = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, density));
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, DeviceUtils.getAndroidId(context)));
        mUrlParams.add(new BasicNameValuePair(IMSI, DataCache.getIMSI(context)));
        mUrlParams.add(new BasicNameValuePair(ODIN, DeviceUtils.getODIN1(context)));
        mUrlParams.add(new BasicNameValuePair(NETWORK,
                String.valueOf(NetWorkUtils.getNetworkType(context))));
        mUrlParams
                .add(new BasicNameValuePair(PKG_NAME, context.getPackageName()));
        mUrlParams.add(new BasicNameValuePair(MAC, DeviceUtils.getMacFromHardware()));
        // The sv value is the fixed string "3", and dt and os below are also fixed.
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, DeviceUtils.getSerialNumber()));
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth)));
        // The ad height is derived from the screen width and truncated toward zero: a width of
        // 1080 gives 0.557047 * 1080 = 601.6, sent as 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf(
                (int) (0.557047f * screenWidth))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(
                DeviceUtils.getDeviceMaker())));
        mUrlParams.add(
                new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(
                new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String
                .valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps the refresh label to a number: "top_refresh" gives 1, "bottom_load" gives 2 and any
     * other text gives 0. A null label throws NullPointerException because equals is called on it.
     */
    private int convertRefreshType(String refreshType) {
        if (refreshType.equals("top_refresh")) {
            return 1;
        } else if (refreshType.equals("bottom_load")) {
            return 2;
        }
        return 0;
    }

    // 按渠道记录当天的分页数：同一天内每次调用加 1，跨天（按 UTC 日计算）或首次调用时从 0 开始，结果持久化到偏好设置
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Whole days since the epoch in UTC: at 1,000,000,000,000 ms, 1e12 / 86,400,000 =
        // 11574.07, floored to day 11574.
        int today = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = currentDayPageMap.get(channelId);
        // A channel seen for the first time, or last seen on another day, restarts at page 0, so
        // the first call of a day returns 0, the next 1, then 2.
        if (currentDayPage == null || currentDayPage.day != today) {
            // 新的一天
            currentDayPageMap.put(channelId, new CurrentDayPage(today, 0));
            // If serialization fails, the preference keeps its old value while the in-memory map
            // already holds the reset entry.
            String newJson = CurrentDayPage.mapToJson(currentDayPageMap);
            if (newJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", newJson);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return 0;
        } else {
            // The increment changes the object stored in the map, so the map needs no put before
            // it is saved.
            currentDayPage.page++;
            String newJson = CurrentDayPage.mapToJson(currentDayPageMap);
            if (newJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", newJson);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return currentDayPage.page;
        }
    }

    /**
     * Called only from the synchronized getCurrentDayPage, which guards this check-then-set. The
     * preference defaults to "{}", which gives an empty map on first use.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            String json = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(json);
        }
        return sCurrentDayPageMap;
    }

    /**
     * One channel's counter: day is the epoch-day index from getCurrentDayPage and page is the
     * count returned for that day. It is stored as JSON in a map keyed by channel id.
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
            Type token = new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType();
            return PrireRaStream.GSON.fromJson(json, token);
        }

        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            try {
                return PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return null;
        }

        @Override
        public String toString() {
            return "CurrentDayPage{"
                    + "day=" + day
                    + ", page=" + page
                    + '}';
        }
    }

    /**
     * Walks the parsed items and, for each one whose flag is 1, drops any exposure record
     * StatisticsMonitorUtil already holds for it; items with other flags are left alone.
     */
    private void removeExistExposureAD(InfoStreamListResponse infoStreamListResponse) {
        for (int i = 0; i < infoStreamListResponse.getData().size(); i++) {
            InfoStreamNewsBean infoStreamNewsBean = infoStreamListResponse.getData().get(i);
            if (infoStreamNewsBean.getFlag() == 1) {
                if (StatisticsMonitorUtil.hasExposureInfoBean(infoStreamNewsBean)) {
                    // 清除该广告已有的曝光记录
                    StatisticsMonitorUtil.removeExposureInfoBean(infoStreamNewsBean);
                }
            }
        }
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl()
                + mContext.getString(R.string.smart_info_api_list_path);
    }


    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result)
            throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // The body is logged before this check, so an empty reply is logged too.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        InfoStreamListResponse parser;
        // Parsing and exposure cleanup share one try, so any exception from either, including one
        // raised while walking the item list, is rethrown as NetException code 5 with the cause
        // attached.
        try {
            parser = new Gson().fromJson(result.resultJsonString, InfoStreamListResponse.class);
            removeExistExposureAD(parser);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
        return parser;
    }

    /**
     * Source-retained, so it is dropped at compile time; SCENE_DEFAULT (0) and SCENE_API_MIXED (1)
     * are the scene constants the class declares.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {

    }
}
