/*
 * Builds and parses the news list request for the info stream. The constructor fills the inherited
 * query parameter list with paging values and device, network and screen details. makeUrl supplies
 * the endpoint, and parserJson turns the response into an InfoStreamListResponse. A separate
 * static counter, synchronized, cached in memory and persisted as JSON in preferences, tracks the
 * page number each channel has reached within the current day.
 */
package tibl.e.e.e.e.a.infostream.network;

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
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import tibl.e.e.e.e.a.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DeviceUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.StatisticsMonitorUtil;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamListResponse;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.R$string;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";

    private static final String NEW_VERSION = "3";

    //广告位ID
    static final String POSITION_ID = "pid";
    //频道ID
    static final String CHANNEL_ID = "cid";
    //页码
    static final String PAGE = "page";
    //当天页码
    static final String DAY_PAGE = "dpage";
    static final String SCREEN_SIZE = "ss";
    //刷新类型
    static final String REFRESH_TYPE = "refresh";
    static final String CP_ID = "ac";
    //国际移动用户识别码
    static final String IMSI = "imsi";
    //操作系统
    static final String OPERATING_SYSTEM = "os";
    //操作系统版本
    static final String OS_VERSION = "osv";
    //网络
    static final String NETWORK = "net";
    //运营商
    static final String CARRIER = "ca";
    //包名
    static final String PKG_NAME = "pkg";
    //数量
    static final String SIZE = "size";
    //SDK版本
    static final String SUPPORT_VERSION = "sv";
    //硬件地址
    static final String MAC = "mac";
    //广告位宽度
    static final String AD_WIDTH = "adw";
    //广告位高度
    static final String AD_HEIGHT = "adh";
    //设备厂商
    static final String DEVICE_MAKER = "dmk";
    //设备型号
    static final String DEVICE_MODEL = "dmd";
    //设备类别
    static final String DEVICE_TYPE = "dt";
    //sdk渠道号
    static final String SDK_CHANNEL_ID = "cci";

    static final String ANDROID_ID = "androidid";
    static final String ODIN = "odin";

    static final String REQ_SCENE = "scene";

    static final String SERIAL_NO = "sn";

    /**
     * Milliseconds in one day (86,400,000), held as a double so the division in getCurrentDayPage
     * is done in floating point before floor.
     */
    private static final double oneDayTimeMills = 24 * 3600000d;
    /**
     * Loaded lazily from preferences on first use and then shared by all callers. It is only
     * reached through the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    public InfoStreamListGetService(Context context, String pid,
                                    String cid, int ac, String cci,
                                    int page, int dpage,
                                    int adSize,int reqScene, String refreshType) {
        // Parameters are appended in this order, and the list keeps insertion order.
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, pid));

        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, cid));

        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));

        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dpage)));

        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(adSize)));

        final String translatedMetrics = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, translatedMetrics));
        final String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        final String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        final String odin = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin));

        final int thisNetWork = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(thisNetWork)));
        final String pkg = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkg));
        final String mac = DeviceUtils.getMacFromHardware();

        mUrlParams.add(new BasicNameValuePair(MAC, mac));
        {
            mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, String.valueOf(NEW_VERSION)));
            final String serailNo = DeviceUtils.getSerialNumber();
            mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serailNo));

            final int width = DeviceUtils.getScreenWidth(mContext);
            mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(width)));
            // Ad height is the screen width scaled by 0.557047 and then truncated. For example, a
            // width of 1080 gives 601.61, which is sent as 601.
            mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int)(width * 0.557047f))));

            mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
            mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
            // Device type is always sent as 1, and the operating system as the fixed string
            // Android.
            mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
            mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
            mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
            mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
            mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, cci));
            mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(ac)));

            mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));
            // refreshType must be non-null, because convertRefreshType calls equals on it.
            mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
        }
    }

    /**
     * Maps the refresh label to the server code: top_refresh gives 1, bottom_load gives 2, and any
     * other string, including an empty one, gives 0. Matching is case-sensitive.
     */
    private int convertRefreshType(String refreshType){
        if(refreshType.equals("top_refresh")){
            return 1;
        }else if(refreshType.equals("bottom_load")){
            return 2;
        }else{
            return 0;
        }
    }

    /**
     * Source-retention marker listing the allowed request scene values, SCENE_DEFAULT (0) and
     * SCENE_API_MIXED (1), for lint checks. It does not exist at runtime.
     */
    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {}

    //默认接口
    public static final int SCENE_DEFAULT = 0;
    //聚合接口
    public static final int SCENE_API_MIXED = 1;

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R$string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result)throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // The raw string is logged first, then a null or empty body fails with NetException code 5
        // before Gson runs.
        if(TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }

        try{
            final Gson gson = new Gson();
            final InfoStreamListResponse data = gson.fromJson(result.resultJsonString, InfoStreamListResponse.class);
            // This runs inside the try block. A null parse result or a missing data list therefore
            // throws here and is rethrown as NetException code 5 with the cause attached.
            removeExistExposureAD(data);
            return data;
        }catch (Exception e){
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

    /**
     * Leaves the response list unchanged. For each item whose flag is 1, it clears any exposure
     * record that StatisticsMonitorUtil already holds for that bean.
     */
    private void removeExistExposureAD(InfoStreamListResponse data) {
        for(int i = 0 ; i < data.getData().size(); i++){
            InfoStreamNewsBean b = data.getData().get(i);
            if(b.getFlag() == 1){
                if(StatisticsMonitorUtil.hasExposureInfoBean(b)){
                    StatisticsMonitorUtil.removeExposureInfoBean(b);
                }

            }
        }

    }

    /**
     * Returns the page index within today for a channel. The day is the count of whole UTC days
     * since the epoch. If the channel has no entry, or its stored day differs, the entry is reset
     * to page 0 and 0 is returned. Otherwise the stored page is incremented and returned. For
     * example, three calls on one day return 0, 1 and 2, and the first call on the next day
     * returns 0 again.
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        final int day = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        Map<String, CurrentDayPage> dayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = dayPageMap.get(channelId);
        if (currentDayPage == null || currentDayPage.day != day) {
            // 没有记录或日期已变化则归零
            dayPageMap.put(channelId, new CurrentDayPage(day, 0));
            // Every change is written back to preferences under current_day_page. If serialization
            // returns null, the in-memory map still holds the new value, but nothing is persisted.
            String json = CurrentDayPage.mapToJson(dayPageMap);
            if (json != null) {
                InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
                preferences.setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + dayPageMap);
            return 0;
        }
        // 返回之前的页码加 1
        currentDayPage.page++;
        // 保存
        String json = CurrentDayPage.mapToJson(dayPageMap);
        // Saved the same way as in the reset branch. The page was incremented on the map's own
        // entry object, so the serialized map already contains the new value.
        if (json != null) {
            InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
            preferences.setStringPreferences("current_day_page", json);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + dayPageMap);
        return currentDayPage.page;
    }

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        // Reads the saved JSON only once, defaulting to an empty object so a first run starts with
        // an empty map. Later calls reuse the cached map.
        if (sCurrentDayPageMap == null) {
            InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
            String json = preferences.getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(json);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Per-channel record of the epoch day and the last page handed out on that day. Gson stores it
     * under the day and page names.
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

        /**
         * Serializes any map with the shared Gson instance. On failure it logs the exception and
         * returns null instead of throwing, and callers then skip saving.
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
}
