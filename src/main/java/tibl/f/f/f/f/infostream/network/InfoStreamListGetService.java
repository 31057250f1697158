/*
 * Requests one page of info-stream news. The constructor fills the shared query list with paging
 * values, device and network identifiers, ad size, channel data, scene and a numeric refresh type.
 * The inherited request methods append these to the domain plus the list path. Replies are parsed
 * with Gson, and then any stored exposure record is cleared for entries with flag 1. Separately, a
 * static, synchronized per-channel counter tracks a day page that restarts at 0 each day and is
 * saved as JSON in preferences.
 */
package tibl.f.f.f.f.infostream.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.R$string;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.data.DataCache;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.common.util.StatisticsMonitorUtil;
import tibl.f.f.f.f.infostream.entity.InfoStreamListResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    private static final String LOG_TAG = "InfoStreamListGetService";

    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;

    private static final String NEW_VERSION = "3";

    // 请求params
    // 场景
    static final String REQ_SCENE = "scene";
    static final String REFRESH_TYPE = "refresh";
    /**
     * Milliseconds per day, held as a double so the division in getCurrentDayPage is
     * floating-point before floor.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000d;
    /**
     * Lazily loaded cache of day pages per channel, shared by every instance and accessed only
     * inside the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    // 设备参数
    static final String ANDROID_ID = "androidid";
    static final String MAC = "mac";
    static final String ODIN = "odin";
    static final String PKG_NAME = "pkg";
    // device 设备号
    static final String SERIAL_NO = "sn";
    // 屏幕尺寸
    static final String SCREEN_SIZE = "ss";

    // 请求参数
    static final String POSITION_ID = "pid";
    static final String CHANNEL_ID = "cid";
    /**
     * 页码
     */
    static final String PAGE = "page";// 页索引(起止值为0 ~ n)
    static final String DAY_PAGE = "dpage"; // 天页码
    static final String SIZE = "size";
    static final String AD_WIDTH = "adw";
    static final String AD_HEIGHT = "adh";
    // 制造商英文名称 例如huawei
    static final String DEVICE_MAKER = "dmk";
    // 设备型号： 例如 DUA-AL00
    static final String DEVICE_MODEL = "dmd";
    // 设备类型
    static final String DEVICE_TYPE = "dt";
    // 操作系统类型
    static final String OPERATING_SYSTEM = "os";
    // 操作系统版本号
    static final String OS_VERSION = "osv";
    // 移动运营商
    static final String CARRIER = "ca";
    static final String IMSI = "imsi";
    // sdk 渠道id
    static final String SDK_CHANNEL_ID = "cci";
    static final String NETWORK = "net";
    // 渠道id
    static final String CP_ID = "ac";
    // 版本
    static final String SUPPORT_VERSION = "sv";

    /**
     * page, dayPage, size, cpId and reqScene are sent as decimal strings. refreshType must be
     * non-null because convertRefreshType calls equals on it.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId, String sdkChannelId, int page, int dayPage, int size, @ReqScene int reqScene, String refreshType) {
        super(context);
        //请求params
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        //设备参数
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));

        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        String odin1 = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin1));
        int netWorkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(netWorkType)));
        final String packageName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, packageName));
        String macFromHardware = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, macFromHardware));

        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));

        String serialNumber = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serialNumber));

        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth)));
        // Ad height is the screen width times 0.557047, truncated by the int cast. For example, a
        // width of 1080 gives 601.61, which is sent as 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int)(screenWidth * 0.557047f))));

        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));

        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));

        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps top_refresh to 1, bottom_load to 2, and any other string, including an empty one, to 0.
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
     * The day is whole days since the epoch in UTC; for example, 1.5 days of milliseconds floors
     * to 1. If the channel's entry has today's day, its page is incremented and returned (1, 2,
     * ...). Otherwise a fresh entry with page 0 replaces it and 0 is returned, so the first call
     * of each day yields 0. The whole map is saved after every call. If serialization fails, the
     * in-memory value still changes but nothing is stored. The class lock keeps concurrent
     * increments from racing.
     */
    public synchronized static int getCurrentDayPage(Context context, String channelId) {
        final int currentDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        final Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        final CurrentDayPage oldDayPage = currentDayPageMap.get(channelId);

        if (oldDayPage != null && oldDayPage.day == currentDay) {
            oldDayPage.page += 1;
            String json = CurrentDayPage.mapToJson(currentDayPageMap);
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return oldDayPage.page;
        } else {
            //没有记录或不是同一天了，重置页码，并存储
            currentDayPageMap.put(channelId, new CurrentDayPage(currentDay, 0));
            String json = CurrentDayPage.mapToJson(currentDayPageMap);
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return 0;
        }
    }

    /**
     * Reads the saved JSON only while the cache is null, defaulting to {}, which parses to an
     * empty map. Later calls reuse the cached map. Malformed stored JSON makes Gson throw out of
     * getCurrentDayPage and leaves the cache null for the next attempt.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            String currentDayPage = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(currentDayPage);
        }
        return sCurrentDayPageMap;
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl()
                + mContext.getString(R$string.smart_info_api_list_path);
    }

    /**
     * Logs the raw body before checking it, then treats an empty or null body as NetException(5).
     * Parsing and the exposure clean-up share one try block. An exception from either, such as a
     * NullPointerException when the reply has no data list, is rethrown as NetException(5, 0, e).
     */
    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {

        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);

        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }

        try {
            InfoStreamListResponse response = new Gson().fromJson(result.resultJsonString, InfoStreamListResponse.class);

            removeExistExposureAD(response);

            return response;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

    /**
     * Walks the data list by index and checks only entries whose flag equals 1 against
     * StatisticsMonitorUtil, dropping a stored exposure record when one exists. The list and its
     * entries are left unchanged.
     */
    private void removeExistExposureAD(InfoStreamListResponse response) {
        // Flag 为 1 的条目若已记录曝光，则移除其曝光记录
        for (int i = 0; i < response.getData().size() ; i++) {
            InfoStreamNewsBean bean = response.getData().get(i);
            if (bean.getFlag() == 1) {

            if (StatisticsMonitorUtil.hasExposureInfoBean(bean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(bean);
            }
        }
    }
    }

    /**
     * Marks reqScene arguments; the values declared here are SCENE_DEFAULT and SCENE_API_MIXED.
     * Source retention drops the annotation from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * Per-channel record of a UTC day index and the page reached that day, saved as
     * {"channelId":{"day":100,"page":2}}.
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

        /**
         * Parses the whole preference string into a map from channel to record, using the shared
         * PrireRaStream Gson instance.
         */
        public static Map<String, CurrentDayPage> fromJson(String json) {
            return PrireRaStream.GSON.fromJson(json, new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType());
        }

        /**
         * Returns null instead of throwing when Gson fails, and callers then skip saving.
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

        /**
         * Printed by the debug log lines in getCurrentDayPage.
         */
        @Override
        public String toString() {
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }
    }
}
