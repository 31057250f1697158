/*
 * Builds and parses the paged info-stream list request. The constructor puts paging, scene,
 * refresh and device values into the inherited query list in a fixed order, and makeUrl supplies
 * the domain and list path. parserJson turns the body into an InfoStreamListResponse after
 * clearing stored exposure records for flagged items. Separately, getCurrentDayPage keeps a
 * per-channel page counter that restarts each day; the counters live in a static map loaded once
 * from preferences and written back as JSON on every call.
 */
package tibl.sdk.core.module.lib.infostream.network;

import android.content.Context;
import androidx.annotation.IntDef;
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

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.infostream.common.util.StatisticsMonitorUtil;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";
    /**
     * Sent as the sv query parameter on every list request.
     */
    private static final String NEW_VERSION = "3";

    public static final int SCENE_DEFAULT = 0; //普通场景

    public static final int SCENE_API_MIXED = 1;//主客混排返回场景
    /**
     * Milliseconds in one day, 86,400,000, held as a double so the division in getCurrentDayPage
     * is done in floating point before flooring.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000;

    /**
     * ReqScene limits reqScene to SCENE_DEFAULT or SCENE_API_MIXED only for source-level checks;
     * at runtime any int is sent.
     */
    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * Shared by all instances and channels and keyed by channel id. It is null until the first
     * getCurrentDayPage call loads it, and it is reached only from that synchronized method.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * Query keys used by the constructor; changing a value changes the parameter name in the
     * request URL.
     */
    static final String POSITION_ID = "pid";
    static final String PAGE = "page";
    static final String ODIN = "odin";
    static final String IMSI = "imsi";
    static final String MAC = "mac";
    static final String ANDROID_ID = "androidid";
    static final String OPERATING_SYSTEM = "os"; // 操作系统
    static final String OS_VERSION = "osv"; // 操作系统版本
    static final String SCREEN_SIZE = "ss";
    static final String NETWORK = "net"; // 网络类型
    static final String PKG_NAME = "pkg";
    static final String SUPPORT_VERSION = "sv";
    static final String SERIAL_NO = "sn";
    static final String AD_WIDTH = "adw";
    static final String AD_HEIGHT = "adh";
    static final String DEVICE_MAKER = "dmk";
    static final String DEVICE_TYPE = "dt";
    static final String DEVICE_MODEL = "dmd";
    static final String CP_ID = "ac";
    static final String CARRIER = "ca";
    static final String SDK_CHANNEL_ID = "cci"; // SDK 渠道 id
    static final String CHANNEL_ID = "cid";
    static final String SIZE = "size";
    static final String REQ_SCENE = "scene"; // 请求场景
    static final String REFRESH_TYPE = "refresh"; // 刷新类型
    static final String DAY_PAGE = "dpage"; //一天内当前页码


    /**
     * Every value goes into mUrlParams, so all of them travel in the URL query, and the device
     * values are read again for each instance. refreshType must be non-null because
     * convertRefreshType calls equals on it.
     */
    public InfoStreamListGetService(Context context,
                                    String positionId,
                                    String channelId,
                                    int cpId,
                                    String sdkChannelId,
                                    int page,
                                    int dayPage,
                                    int size,
                                    @ReqScene int reqScene,
                                    String refreshType) {
        super(context);
        // 设置默认参数
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        // 设备相关
        String screenInfo = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenInfo));
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        String odin1 = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin1));
        final int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(networkType)));
        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));
        final String macFromHardware = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, macFromHardware));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        final String serialNumber = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serialNumber));
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth)));
        // The ad height is the width times 0.557047, truncated toward zero: a 1080 px width gives
        // (int) 601.61 = 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (screenWidth * 0.557047f))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // Device type is always sent as 1 and the OS as the fixed string Android.
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));

        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));

        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));

        // refresh carries the numeric code from convertRefreshType, not the caller's string.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps "top_refresh" to 1, "bottom_load" to 2 and any other string, including an empty one, to
     * 0. A null argument throws NullPointerException.
     */
    private int convertRefreshType(String refreshType) {
        if (refreshType.equals("top_refresh"))
            return 1;
        if (refreshType.equals("bottom_load"))
            return 2;
        return 0;
    }

    /**
     * Returns the page index for channelId within the current day. curDay counts whole UTC days
     * since the epoch; for example, 172,800,000 ms floors to day 2. If the channel's entry is from
     * today, its page is incremented and returned, so successive calls on one day yield 0, 1, 2
     * and so on. Otherwise the entry is replaced with page 0 and 0 is returned. The whole map is
     * saved as JSON under current_day_page after each change; if serialization gives null, the
     * in-memory count still advances.
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        int curDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = currentDayPageMap.get(channelId);
        if (currentDayPage != null && currentDayPage.day == curDay) {
            currentDayPage.page++;
            String currentDayPageJson = CurrentDayPage.mapToJson(currentDayPageMap);
            if (currentDayPageJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", currentDayPageJson);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return currentDayPage.page;
        } else {
            currentDayPageMap.put(channelId, new CurrentDayPage(curDay, 0));
            String currentDayPageJson = CurrentDayPage.mapToJson(currentDayPageMap);
            if (currentDayPageJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", currentDayPageJson);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return 0;
        }
    }

    /**
     * Loads from preferences only once per process; later calls reuse the in-memory copy, so
     * stored JSON written elsewhere afterwards is not seen. A missing entry defaults to "{}",
     * which parses to an empty map.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            String currentDayPageJson = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(currentDayPageJson);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Per-channel record of the day index and the page count handed out that day, serialized by
     * Gson under the names day and page.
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

        public static Map<String, CurrentDayPage> fromJson(String jsonString) {
            return PrireRaStream.GSON.fromJson(jsonString, new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType());
        }

        /**
         * Returns null instead of throwing when Gson fails, which makes getCurrentDayPage skip the
         * preference write.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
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
     * For each item whose flag is 1, drops any exposure record StatisticsMonitorUtil already holds
     * for that item; other items are left alone. A null data list throws here, and parserJson
     * turns that into a NetException.
     */
    private void removeExistExposureAD(InfoStreamListResponse list) {
        for (int i = 0; i < list.getData().size(); i++) {
            InfoStreamNewsBean data = list.getData().get(i);
            if (data.getFlag() == 1) {
                if (StatisticsMonitorUtil.hasExposureInfoBean(data)
                ) {
                    StatisticsMonitorUtil.removeExposureInfoBean(data);
                }
            }
        }
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    /**
     * The body is logged before the empty check, so empty responses are logged too. An empty body
     * throws NetException(5). A Gson failure, a null parse result, or any exception from
     * removeExistExposureAD is logged and rethrown as NetException(5, 0, e).
     */
    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);
        if (TextUtils.isEmpty(requestResult.resultJsonString)) {
            throw new NetException(5);
        } else {
            try {
                Gson gson = new Gson();
                InfoStreamListResponse list = gson.fromJson(requestResult.resultJsonString, InfoStreamListResponse.class);
                removeExistExposureAD(list);
                return list;
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
                throw new NetException(5, 0, e);
            }
        }
    }
}
