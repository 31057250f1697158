/*
 * Requests one page of the info-stream list with a GET whose query carries paging, channel, scene
 * and refresh values plus device, network and screen details gathered in the constructor. The
 * reply is parsed into an InfoStreamListResponse, and for every entry flagged 1 any exposure
 * record already held by StatisticsMonitorUtil is removed. A static per-channel counter, kept in
 * memory and persisted as JSON in InfoStreamPreferences, hands out a page number that rises with
 * each call during a UTC day and restarts at 0 on a new day.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.StatisticsMonitorUtil;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.R;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";

    /* 请求参数 */
    static final String POSITION_ID = "pid";
    /**
     * Query keys sent to the list endpoint; the constructor adds them in this order, and changing
     * a value changes what the server receives.
     */
    static final String CHANNEL_ID = "cid";
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";
    static final String SIZE = "size";
    static final String SCREEN_SIZE = "ss";
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi";
    static final String ODIN = "odin";
    static final String NETWORK = "net";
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
    static final String CARRIER = "ca";
    static final String SDK_CHANNEL_ID = "cci";
    static final String CP_ID = "ac";
    static final String REQ_SCENE = "scene";    // 请求场景，见 ReqScene
    static final String REFRESH_TYPE = "refresh";   // 刷新场景：1 下拉刷新、 2 上拉加载、 其他 0

    /**
     * Sent as the sv parameter on every list request.
     */
    private static final String NEW_VERSION = "3";

    /**
     * Milliseconds in a day (86,400,000) as a double, so the division in getCurrentDayPage yields
     * a day count since the epoch.
     */
    private static final double oneDayTimeMills = 24d*60*60*1000l;

    /**
     * Lazily loaded from preferences on first use and then kept for the life of the process; it is
     * read and changed only inside the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap = null;

    /**
     * Source-only marker with no listed values; SCENE_DEFAULT and SCENE_API_MIXED are the scene
     * numbers defined here and go out as the scene parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene{}
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;

    /**
     * Fills mUrlParams once, so every value in the query is fixed at construction; device, network
     * and screen details are read here from the given context.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId, String
            sdkChannelId, int page, int dpage, int size, int reqScene, String refreshType) {
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dpage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        String devOdin = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, devOdin));
        int net = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(net)));
        String packageName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, packageName));
        String mac = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, mac));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        String serialNo = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serialNo));
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth)));
        // The ad height is derived from the screen width: a width of 1080 gives 1080 * 0.557047 =
        // 601.6, truncated by the int cast to 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (screenWidth * 0.557047F))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add((new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene))));
        // refreshType must be non-null: convertRefreshType calls equals on it, so null throws a
        // NullPointerException from the constructor.
        mUrlParams.add((new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType)))));
    }

    /**
     * Maps the refresh string to the numeric refresh parameter: "top_refresh" gives 1,
     * "bottom_load" gives 2, and any other string gives 0.
     */
    private int convertRefreshType(String refreshType) {
        if (refreshType.equals("top_refresh"))
            return 1;
        else if (refreshType.equals("bottom_load"))
            return 2;
        else
            return 0;
    }

    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Day index since the epoch in UTC; e.g. a clock of 172,800,000 ms gives floor(2.0) = 2.
        int currentDayTimes = (int) Math.floor(System.currentTimeMillis()/ oneDayTimeMills);
        Map<String, CurrentDayPage> map = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = map.get(channelId);
        // Same channel and same day: the stored page is bumped and returned, so after the reset
        // call returned 0, successive calls that day return 1, 2, 3.
        if (currentDayPage != null && currentDayPage.day == currentDayTimes) {
            ++currentDayPage.page;
            String json = CurrentDayPage.mapToJson(map);
            // If serialization fails the counter still changes in memory but is not saved, so a
            // restart reloads the older value.
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
            return currentDayPage.page;
        } else {
            // 重置当天页码
            map.put(channelId, new CurrentDayPage(currentDayTimes, 0));
            String json = CurrentDayPage.mapToJson(map);
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
            return 0;
        }
    }

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            // A missing preference falls back to "{}", giving an empty map; later changes go
            // through this cached map and are written back by getCurrentDayPage.
            String json = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(json);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Per-channel counter stored as {"day":..,"page":..} inside the JSON map keyed by channel id;
     * -1 marks unset fields.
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
            return PrireRaStream.GSON.fromJson(json, new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType());
        }

        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            // Returns null instead of throwing when Gson fails, which getCurrentDayPage uses to
            // skip saving.
            String json = null;
            try {
                json = PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return json;
        }

        @Override
        public String toString() {
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }
    }

    /**
     * 对列表中已有曝光记录的广告，清除其曝光记录
     *
     * @param result 列表
     */
    private void removeExistExposureAD(InfoStreamListResponse result) {
        // A null response or null list throws here; parserJson's catch turns that into
        // NetException code 5.
        for (int i=0; i<result.getData().size(); i++) {
            InfoStreamNewsBean adBean = result.getData().get(i);
            if ((adBean.getFlag() == 1) && StatisticsMonitorUtil.hasExposureInfoBean(adBean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(adBean);
            }
        }
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // The body is logged before the empty check, unlike the config service; an empty or null
        // body throws NetException code 5.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        try {
            Gson gson = new Gson();
            InfoStreamListResponse response = gson.fromJson(result.resultJsonString, InfoStreamListResponse.class);
            removeExistExposureAD(response);
            return response;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
