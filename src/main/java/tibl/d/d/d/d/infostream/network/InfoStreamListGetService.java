/*
 * Requests one page of news-feed items for a channel. The constructor appends all query pairs in a
 * fixed order: paging, screen and device identifiers, network type, package name, ad slot size,
 * API version, channel and partner ids, scene and refresh type. This means the URL is complete
 * before getData runs. getCurrentDayPage is a separate static entry point that keeps a per-channel
 * counter which restarts at 0 each day; the counter is cached in a static map and saved to
 * preferences. parserJson maps the body to InfoStreamListResponse and then filters the
 * exposure-monitor links of the returned items.
 */
package tibl.d.d.d.d.infostream.network;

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

import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.sdk.news.feed.core.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.request.RequestApi;
import tibl.sdk.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.sdk.core.lib.base.infostream.common.util.StatisticsMonitorUtil;
import tibl.d.d.d.d.infostream.entity.InfoStreamListResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";

    //频道id
    static final String CHANNEL_ID = "cid";

    //分页
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";

    //位置ID
    static final String POSITION_ID = "pid";
    //运营商
    static final String CARRIER = "ca";
    //设备类型
    static final String DEVICE_TYPE = "dt";
    static final String ODIN = "odin";
    //设备序列号
    static final String SERIAL_NO = "sn";
    //操作系统类型
    static final String OPERATING_SYSTEM = "os";
    //操作系统版本
    static final String OS_VERSION = "osv";
    //网络类型
    static final String NETWORK = "net";
    //APP包名
    static final String PKG_NAME = "pkg";
    //Mac Address
    static final String MAC = "mac";
    //广告宽度
    static final String AD_WIDTH = "adw";
    //广告高度
    static final String AD_HEIGHT = "adh";
    //厂商编码
    static final String DEVICE_MAKER = "dmk";
    //屏幕尺寸
    static final String SCREEN_SIZE = "ss";
    //设备型号
    static final String DEVICE_MODEL = "dmd";
    //支持的API版本
    static final String SUPPORT_VERSION = "sv";
    //安卓系统Android ID
    static final String ANDROID_ID = "androidid";
    //IMSI（国际移动用户识别码）
    static final String IMSI = "imsi";

    // 渠道id
    static final String SDK_CHANNEL_ID = "cci";

    // 合作商id
    static final String CP_ID = "ac";

    static final String SIZE = "size";

    //请求场景 0:默认值（老版本资讯流API） 1:新的API 资讯信息流混排 ；
    static final String REQ_SCENE = "scene";
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;

    /**
     * Source-retention marker on the scene parameter; it lists no allowed values, so any int
     * passed in is sent as is.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    static final String REFRESH_TYPE = "refresh";

    /**
     * Sent as the sv pair on every list request.
     */
    private static final String NEW_VERSION = "3";

    /**
     * Milliseconds per day (86,400,000), held as a double so the division in getCurrentDayPage is
     * done in floating point before Math.floor.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000;

    public InfoStreamListGetService(Context context, String positionId, String channelId,
            int cpId, String sdkChannelId, int page, int dayCurPage, int size,
            @ReqScene int scene, String refreshType) {
        // The constructor only collects parameters; nothing is sent until getData is called on the
        // instance.
        super(context);

        //pid
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        //频道ID
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        //全局page
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));

        //day page
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayCurPage)));
        //每次请求信息流的数量
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        //屏幕尺寸
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        //android id 安卓系统Android ID
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        //IMSI
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        //odin
        String odin1 = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin1));
        //联网类型
        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(networkType)));
        //应用包名
        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));
        //Mac Address
        String macDress = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, macDress));
        //支持的API版本
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        //获取手机序列号
        String serialNo = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serialNo));
        //广告宽度：屏幕宽度
        int width = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(width)));
        //广告高度：按宽度比例计算
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (width * 0.557047f))));

        //设备厂商
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        //设备型号
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        //设备类型
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        //操作系统
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        //操作系统版本
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));

        //运营商
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));

        //sdkChannelId
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));

        //合作商id
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));

        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));

        // refreshType is converted to 1, 2 or 0 before sending, so the server never sees the
        // original string.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }


    /**
     * Maps "top_refresh" to 1, "bottom_load" to 2 and any other string to 0; refreshType must be
     * non-null because equals is called on it.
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
     * 获取每个channelId 每天的请求 id, 该id从0开始自增，到第二天从0开始
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {

        // Whole days since the epoch in UTC, so the day boundary falls at UTC midnight rather than
        // local midnight; e.g. 172,800,000 ms gives 2.0, floored to day 2.
        int dayByTimeMills = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        //获取sp值里存储数据
        Map<String, CurrentDayPage> map = getCurrentDayPageMap(context);

        // Same channel and same day: the count is incremented, the whole map is saved and the new
        // value returned, so successive calls on one day return 0, 1, 2 and so on. The first call
        // for a channel, or the first after the day changes, falls through and resets to 0.
        CurrentDayPage currentDayPage = map.get(channelId);
        if (currentDayPage != null && currentDayPage.day == dayByTimeMills) {
            currentDayPage.page++; //累加
            // If mapToJson returns null the in-memory count has still advanced; only the copy in
            // preferences lags behind.
            String json = CurrentDayPage.mapToJson(map);
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences
                        ("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
            return currentDayPage.page;
        }
        //表示今天还没有请求,或者今天创建了新的频道id
        map.put(channelId, new CurrentDayPage(dayByTimeMills, 0));
        String json = CurrentDayPage.mapToJson(map);
        if (json != null) {
            InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
        return 0;
    }

    /**
     * Loaded from preferences once, on first use, and then treated as the source of truth: later
     * calls only write back to preferences, never re-read them. It is reached only through the
     * synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            // The "{}" default makes a first run parse to an empty map.
            String map = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(map);
        }
        return sCurrentDayPageMap;
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result)
            throws NetException {
        // Logged before the empty check, so an empty response still shows up in debug output.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);

        if (TextUtils.isEmpty(result.resultJsonString)) {
            // Code 5 is used both here and for parse failures below, so callers cannot tell an
            // empty body from malformed JSON by the type alone.
            throw new NetException(5);
        }


        InfoStreamListResponse response;
        Gson gson = new Gson();
        try {
            response = gson.fromJson(result.resultJsonString, InfoStreamListResponse.class);

            //过滤掉已用过的曝光链接
            removeExistExposureAD(response);

        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");

            throw new NetException(5, 0, e);
        }

        return response;
    }

    /**
     * 若服务器重复返回两次曝光链接，则这里只保留一个有效的曝光链接监测
     */
    private void removeExistExposureAD(InfoStreamListResponse response) {
        // Walks response.getData() by index; a null data list makes this throw, which parserJson
        // turns into NetException(5).
        for (int i = 0; i < response.getData().size(); i++) {
            InfoStreamNewsBean bean = response.getData().get(i);
            if (bean.getFlag() == 1 &&
                    StatisticsMonitorUtil.hasExposureInfoBean(bean)) {
                //该条新闻已有相同的曝光链接，则移除该条新闻的曝光链接，保证只使用一次曝光链接
                StatisticsMonitorUtil.removeExposureInfoBean(bean);
            }
        }
    }


    /**
     * Per-channel counter record persisted as JSON inside the "current_day_page" preference; day
     * is the UTC day number computed in getCurrentDayPage and page is the count for that day.
     */
    private static class CurrentDayPage {

        /**
         * The serialized keys "day" and "page" are what the stored preference JSON depends on;
         * renaming them would orphan counters already saved.
         */
        @SerializedName("day")
        int day = -1;
        @SerializedName("page")
        int page = -1;

        public CurrentDayPage(int day, int page) {
            this.day = day;
            this.page = page;
        }

        public static Map<String, CurrentDayPage> fromJson(String json) {
            // The anonymous TypeToken subclass keeps the Map<String, CurrentDayPage> generic type
            // at runtime, so Gson builds CurrentDayPage values rather than untyped maps.
            return PrireRaStream.GSON.fromJson(json, new TypeToken<Map<String, CurrentDayPage>>
                    () { }
                    .getType());
        }

        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            // Returns null instead of throwing when serialization fails; getCurrentDayPage then
            // skips the preference write.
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
            // Used when getCurrentDayPage logs the whole map.
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }
    }


}
