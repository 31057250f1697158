/*
 * Requests one page of the news feed: the constructor turns paging, channel, scene and refresh
 * values plus device, network and app identifiers into query parameters. makeUrl joins the list
 * path to the domain, and parserJson reads the reply with Gson, then clears exposure records for
 * ads already recorded. A static part keeps a per-channel page counter for the current day, cached
 * in memory after the first read and written back to InfoStreamPreferences as JSON on every call.
 */
package tibl.g.g.g.g.infostream.network;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.common.util.StatisticsMonitorUtil;
import tibl.g.g.g.g.infostream.entity.InfoStreamListResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    //自变量
    static final String CP_ID = "ac"; // 帐号ID
    /**
     * Query parameter names sent with every list request; the constructor pairs each with its
     * value.
     */
    static final String POSITION_ID = "pid"; // 位置Id
    static final String CHANNEL_ID = "cid"; // feeds流频道Id
    static final String PAGE = "page"; // 页码
    static final String DAY_PAGE = "dpage"; // 每日页码
    static final String SIZE = "size"; // 资讯流的每页的数目

    static final String SDK_CHANNEL_ID = "cci"; // 渠道号码
    static final String REFRESH_TYPE = "refresh"; // 刷新类型 0自启动刷新(默认) 1下拉刷新 2上拉加载
    static final String REQ_SCENE = "scene"; // 请求场景，见 ReqScene

    //冗余变量
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi"; // 手机用户身份识别码
    static final String ODIN = "odin";
    static final String MAC = "mac";
    static final String NETWORK = "net"; // 网络类型
    static final String PKG_NAME = "pkg"; // app包名
    static final String SCREEN_SIZE = "ss"; // 屏幕尺寸
    static final String CARRIER = "ca"; // 运营商信息

    static final String SERIAL_NO = "sn"; // 终端设备的序列号
    static final String DEVICE_MODEL = "dmd"; // 终端设备的型号
    static final String DEVICE_TYPE = "dt"; // 终端设备的类型
    static final String DEVICE_MAKER = "dmk"; // 设备制造商
    static final String OPERATING_SYSTEM = "os"; // 终端设备所用操作系统
    static final String OS_VERSION = "osv"; // 终端设备操作系统版本
    static final String SUPPORT_VERSION = "sv"; // 接口版本号
    static final String AD_WIDTH = "adw"; // 广告位宽度
    static final String AD_HEIGHT = "adh"; // 广告位高度

    /**
     * Values for the scene parameter; ReqScene checks int arguments against these only at lint
     * time, since SOURCE retention leaves nothing at run time.
     */
    public static final int SCENE_DEFAULT = 0; //默认分支
    public static final int SCENE_API_MIXED = 1; // API + cache 混合模式

    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    private static final String LOG_TAG = "InfoStreamListGetService";

    /**
     * Interface version sent under sv on every request.
     */
    private static final String NEW_VERSION = "3";


    /**
     * Parameters are added in a fixed order, which is the order they appear in the query string.
     * Device values are read here, so building the service does those lookups before any request
     * is sent.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId,
                                    String sdkChannelId, int page, int dayPage, int size, @ReqScene int scene, String refreshType) {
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
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth)));
        // Ad height is the screen width times 0.557047, truncated by the int cast; a 1080 px wide
        // screen gives 601.61, sent as 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (screenWidth * 0.557047f))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // Device type and OS name are constants, not read from the device.
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        String providersName = NetWorkUtils.getProvidersName(mContext);
        mUrlParams.add(new BasicNameValuePair(CARRIER, providersName));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps top_refresh to 1 and bottom_load to 2; any other string, including an empty one, gives
     * 0. type must not be null, since equals is called on it.
     */
    private int convertRefreshType(String type) {
        if (type.equals("top_refresh")) {
            return 1;
        } else if (type.equals("bottom_load")) {
            return 2;
        }
        return 0;
    }


    //每个channelId各自的每日请求页码计数
    private static final String SPKEY_CUR_DAYPAGE = "current_day_page";
    /**
     * Loaded from preferences on first use and shared by all callers; the stored preference is not
     * re-read after that.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * Returns the page index for channelId within the current day. The first call on a new day, or
     * for an unknown channel, stores and returns 0, and each later call that day increments the
     * stored page and returns it. The day index is whole UTC days since the epoch, so counts reset
     * at UTC midnight. Synchronized on the class so two calls on one day never get the same page
     * for a channel.
     */
    public static synchronized int getCurrentDayPage(final Context context, final String channelId) {
        int currentDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);

        Map<String, CurrentDayPage> curDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage dayPage = curDayPageMap.get(channelId);
        int currentPage;
        // Example: stored {day 100, page 2} with current day 100 returns 3 and stores 3; with
        // current day 101 the entry becomes {101, 0} and 0 is returned.
        if (dayPage == null || dayPage.day != currentDay) {
            curDayPageMap.put(channelId, new CurrentDayPage(currentDay, 0));
            currentPage = 0;
        } else {
            currentPage = dayPage.page;
            currentPage++;
            dayPage.page = currentPage;
        }
        //save
        String value = CurrentDayPage.mapToJson(curDayPageMap);
        // The whole map is saved after every call; if serialization fails, the in-memory counter
        // still advances while the stored value stays as it was.
        if (value != null) {
            InfoStreamPreferences.getInstance(context).setStringPreferences(SPKEY_CUR_DAYPAGE, value);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + curDayPageMap);
        return currentPage;
    }

    /**
     * Reads the saved JSON once, defaulting to {} so a first run starts with an empty map.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(final Context context) {
        if (sCurrentDayPageMap == null) {
            InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
            String json = preferences.getStringPreferences(SPKEY_CUR_DAYPAGE, "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(json);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Milliseconds per day as a double, so the division in getCurrentDayPage is done in floating
     * point before floor.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000d;

    /**
     * Per-channel counter entry, persisted by Gson under the keys day and page.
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
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // CurrentDayPage values instead of generic maps.
            TypeToken<Map<String, CurrentDayPage>> typeToken = new TypeToken<Map<String, CurrentDayPage>>() {
            };
            Map<String, CurrentDayPage> map = PrireRaStream.GSON.fromJson(json, typeToken.getType());
            return map;
        }

        /**
         * Returns null instead of throwing, which getCurrentDayPage takes as a signal to skip
         * saving.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            String json;
            try {
                json = PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                json = null;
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
     * 从曝光记录中移除列表里已记录过曝光的广告
     */
    private void removeExistExposureAD(InfoStreamListResponse infoStreamListResponse) {
        // Entries stay in the response; only the exposure record of a flag 1 entry that is already
        // recorded is removed. A response with a null data list throws here, and parserJson wraps
        // that in NetException.
        for (int i = 0; i < infoStreamListResponse.getData().size(); i++) {
            InfoStreamNewsBean newsBean = infoStreamListResponse.getData().get(i);
            if (newsBean.getFlag() == 1 && StatisticsMonitorUtil.hasExposureInfoBean(newsBean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(newsBean);
            }
        }

    }

    /**
     * Domain from MakeUrlHelper plus the list path resource; BaseService appends the encoded query
     * to this.
     */
    @Override
    protected String makeUrl() {
        String domainUrl = MakeUrlHelper.getDomainUrl();
        String suffix = mContext.getString(R.string.smart_info_api_list_path);
        return domainUrl + suffix;
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        String resultJsonString = requestResult.resultJsonString;
        DebugLogUtil.d(LOG_TAG, "parserJson: " + resultJsonString);

        if (TextUtils.isEmpty(resultJsonString)) {
            throw new NetException(5); // parse
        }
        // Any exception from Gson or from the exposure cleanup becomes NetException(5, 0, e), so
        // callers see a single failure type.
        try {
            Gson gson = new Gson();
            InfoStreamListResponse infoStreamListResponse =
                    gson.fromJson(resultJsonString, InfoStreamListResponse.class);

            //移除已记录过曝光的广告
            removeExistExposureAD(infoStreamListResponse);
            return infoStreamListResponse;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e+"parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
