/*
 * Builds the feed-list request and parses its response. The constructor fills mUrlParams with
 * paging, device, network and ad-slot values, and the inherited getData sends them as the query
 * string. parserJson turns the body into an InfoStreamListResponse and removes stored exposure
 * records for flagged entries that already have one. Separately, the static getCurrentDayPage
 * keeps a per-channel page counter for the current day. The counter is cached in memory and saved
 * as JSON in InfoStreamPreferences under "current_day_page".
 */
package ticl.c.c.c.c.infostream.network;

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
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.app.core.lib.sdk.infostream.common.util.StatisticsMonitorUtil;
import ticl.c.c.c.c.infostream.entity.InfoStreamListResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";
    /*请求场景：默认0，接口混搭1*/
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    public @interface ReqScene {
    }

    // 请求场景
    static final String REQ_SCENE = "scene";
    // 广告位ID
    static final String POSITION_ID = "pid";
    //  频道ID
    static final String CHANNEL_ID = "cid";
    //  当前页数
    static final String PAGE = "page";
    // 	天粒度页数
    static final String DAY_PAGE = "dpage";
    //  请求的条数
    static final String SIZE = "size";
    // 分辨率
    static final String SCREEN_SIZE = "ss";
    // Android ID
    static final String ANDROID_ID = "androidid";
    // IMSI
    static final String IMSI = "imsi";
    //  ODIN1
    static final String ODIN = "odin";
    // 网络类型
    static final String NETWORK = "net";
    // 包名
    static final String PKG_NAME = "pkg";
    // MAC地址
    static final String MAC = "mac";
    // 版本号
    static final String SUPPORT_VERSION = "sv";
    // 序列号
    static final String SERIAL_NO = "sn";
    // 广告位宽度
    static final String AD_WIDTH = "adw";
    //  广告位高度
    static final String AD_HEIGHT = "adh";
    // 设备厂商
    static final String DEVICE_MAKER = "dmk";
    // 设备机型
    static final String DEVICE_MODEL = "dmd";
    // 设备类型
    static final String DEVICE_TYPE = "dt";
    // 终端操作系统
    static final String OPERATING_SYSTEM = "os";
    // 终端操作系统版本
    static final String OS_VERSION = "osv";
    // 运营商
    static final String CARRIER = "ca";
    // CP ID
    static final String CP_ID = "ac";
    // SDK渠道ID
    static final String SDK_CHANNEL_ID = "cci";

    /*请求场景：默认0，接口混搭1*/
    public static final int SCENE_DEFAULT = 0;
    /**
     * ReqScene has source retention, so it only lets lint flag scene arguments other than these
     * two constants; nothing checks the value at run time.
     */
    public static final int SCENE_API_MIXED = 1;

    // 刷新类型 0: 初始化请求  1: 下拉刷新   2: 上拉加载
    static final String REFRESH_TYPE = "refresh";

    /**
     * Sent as the sv query parameter on every list request.
     */
    private static final String NEW_VERSION = "3";

    public InfoStreamListGetService(Context context, String positionId, String channelId,
                                    int cpId, String sdkChannelId, int page,
                                    int dayPage, int size, @ReqScene int scene,
                                    String refreshType) {
        super(context);

        // Parameters are added, and therefore encoded, in this order. Device and network values
        // are read once, when the service is constructed.
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, DataCache.getDensityDpiSize(context)));
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, DeviceUtils.getAndroidId(context)));
        mUrlParams.add(new BasicNameValuePair(IMSI, DataCache.getIMSI(context)));
        mUrlParams.add(new BasicNameValuePair(ODIN, DeviceUtils.getODIN1(context)));
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(NetWorkUtils
                .getNetworkType(context))));
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, context.getPackageName()));
        mUrlParams.add(new BasicNameValuePair(MAC, DeviceUtils.getMacFromHardware()));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, DeviceUtils.getSerialNumber()));
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth)));
        // The ad height is the screen width times the factor, truncated toward zero. For example,
        // a width of 1080 gives 601.6…, which is sent as 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (screenWidth * 0.557047f))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // androidPhone设备
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));
        // The request sends the numeric code for refreshType, not its string.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }


    /**
     * Maps "top_refresh" to 1, "bottom_load" to 2 and any other string to 0. refreshType must not
     * be null, because equals is called on it directly.
     */
    private int convertRefreshType(String refreshType) {
        int type = 0;
        if (refreshType.equals("top_refresh")) {
            type = 1;
        } else if (refreshType.equals("bottom_load")) {
            type = 2;
        }
        return type;

    }

    /**
     * Stores, for one channel, the day index a page count belongs to and the count itself.
     * Instances are kept in a channel-keyed map that is serialized as a single JSON object.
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
         * Reads a JSON object whose keys are channel ids into a map; the stored default "{}" gives
         * an empty map.
         */
        public static Map<String, CurrentDayPage> fromJson(final String json) {
            final Type type =
                    new TypeToken<Map<String, CurrentDayPage>>() {
                    }.getType();
            return PrireRaStream.GSON.fromJson(json, type);
        }

        /**
         * Returns null when serialization fails, and callers then skip saving that update.
         */
        @Nullable
        public static <T> String mapToJson(final Map<String, T> map) {
            try {
                return PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return null;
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
     * Held as a double so the division in getCurrentDayPage keeps its fraction until floor is
     * applied.
     */
    private static final double oneDayTimeMills = 86400000;// 24 * 3600 * 1000
    /**
     * Loaded lazily once per process and then changed in place. It is only reached through the
     * synchronized getCurrentDayPage, so it is guarded by the class lock.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap
            ;

    /**
     * Works out the day index as floor(now / 86400000), the number of whole epoch days. The first
     * call for a channel, or the first call on a new day, stores page 0 and returns 0. Each later
     * call on the same day adds one and returns the new value. For example, a stored {day 19000,
     * page 2} returns 3 on day 19000, but resets and returns 0 on day 19001.
     */
    public static synchronized int getCurrentDayPage(Context context,
                                                     String channelId) {
        final int today = (int) Math.floor((System.currentTimeMillis()) / oneDayTimeMills);
        final Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);

        CurrentDayPage currentDayPage = currentDayPageMap.get(channelId);

        // A missing entry and an entry from an earlier day are handled the same way: the count
        // restarts at 0.
        if (currentDayPage == null || currentDayPage.day != today) {
            // in other day to reset page
            currentDayPageMap.put(channelId, new CurrentDayPage(today, 0));

            // The map is saved after every change so the counter survives a process restart.
            final String json = CurrentDayPage.mapToJson(currentDayPageMap);
            if (json != null) {
                InfoStreamPreferences.getInstance(context)
                        .setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", "
                    + currentDayPageMap);
            return 0;
        }

        // Increments the object held in the map itself, so the map serialized next already
        // contains the new count.
        currentDayPage.page += 1;

        final String json = CurrentDayPage.mapToJson(currentDayPageMap);
        if (json != null) {
            InfoStreamPreferences.getInstance(context)
                    .setStringPreferences("current_day_page", json);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", "
                + currentDayPageMap);
        return currentDayPage.page;
    }

    /**
     * Reads preferences only on the first call; after that the in-memory map is the only source
     * used.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            sCurrentDayPageMap = CurrentDayPage.fromJson(
                    InfoStreamPreferences.getInstance(context)
                            .getStringPreferences("current_day_page", "{}"));
        }
        return sCurrentDayPageMap;
    }


    /**
     * The base URL comes from MakeUrlHelper and a path from string resources.
     */
    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string
                .smart_info_api_list_path);
    }

    /** 对已有曝光记录的广告，移除其曝光记录
     */
    private void removeExistExposureAD(InfoStreamListResponse result) {
        // Looks only at entries whose flag is 1 and that already have an exposure record, and
        // removes that record.
        for (int i = 0; i < result.getData().size(); i++) {
            final InfoStreamNewsBean curBean = result.getData().get(i);
            if (curBean.getFlag() == 1
                    && (
                    StatisticsMonitorUtil.hasExposureInfoBean(curBean)
                    )
            ) {
                StatisticsMonitorUtil.removeExposureInfoBean(curBean);
            }
        }
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result)
            throws NetException {
        // The raw body is logged before the empty check, so empty responses are logged as well.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        try {
            final Gson GSON = new Gson();

            final InfoStreamListResponse streamResponse = GSON.fromJson(
                    result.resultJsonString, InfoStreamListResponse.class);
            // Runs inside the try block, so a null response or null data list that causes a
            // NullPointerException here also becomes NetException(5, 0, e).
            removeExistExposureAD(streamResponse);
            return streamResponse;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
