/*
 * Builds and decodes the paged news list request. The constructor turns the caller's page
 * arguments and many device and network values into query pairs. The URL is the shared domain plus
 * a path resource. parserJson decodes the reply and asks StatisticsMonitorUtil to drop stored
 * exposure records for flagged items. A static per-channel page counter, held in memory and
 * mirrored to preferences as JSON, restarts at 0 each new day; getCurrentDayPage exposes it, and
 * its value suits the curDayPage argument.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.StatisticsMonitorUtil;
import app.news.feed.sdk.core.infostream.entity.InfoStreamListResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    private static final String LOG_TAG = "InfoStreamListGetService";
    /*广告位id*/
    static final String POSITION_ID = "pid";
    /*条数*/
    static final String SIZE = "size";
    /*渠道id*/
    static final String CHANNEL_ID = "cid";
    /*页数*/
    static final String PAGE = "page";
    /*当日页数*/
    static final String DAY_PAGE = "dpage";
    /*分辨率*/
    static final String SCREEN_SIZE = "ss";
    /*设备ID*/
    static final String ANDROID_ID = "androidid";
    /*IMSI*/
    static final String IMSI = "imsi";
    /*ODIN标识*/
    static final String ODIN = "odin";
    /*网络类型*/
    static final String NETWORK = "net";
    /*包名*/
    static final String PKG_NAME = "pkg";
    /*mac地址*/
    static final String MAC = "mac";
    /*sdk版本号*/
    static final String SUPPORT_VERSION = "sv";
    /*序列号*/
    static final String SERIAL_NO = "sn";
    /*广告位宽度*/
    static final String AD_WIDTH = "adw";
    /*广告位高度*/
    static final String AD_HEIGHT = "adh";
    /*终端厂商名称*/
    static final String DEVICE_MAKER = "dmk";
    /*终端型号*/
    static final String DEVICE_MODEL = "dmd";
    /*设备类型*/
    static final String DEVICE_TYPE = "dt";
    /*操作系统*/
    static final String OPERATING_SYSTEM = "os";
    /*操作系统版本*/
    static final String OS_VERSION = "osv";
    /*运营商信息*/
    static final String CARRIER = "ca";
    /*sdk的渠道号*/
    static final String SDK_CHANNEL_ID = "cci";
    /*开发者id*/
    static final String CP_ID = "ac";
    /*请求场景*/
    static final String REQ_SCENE = "scene";
    /*前端刷新的类型*/
    static final String REFRESH_TYPE = "refresh";

    /**
     * 普通的请求
     */
    public static final int SCENE_DEFAULT = 0;

    /**
     * 混查请求
     */
    public static final int SCENE_API_MIXED = 1;

    /**
     * Sent as the sv value on every list request.
     */
    private static final String NEW_VERSION = "3";

    /**
     * 一天的毫秒数（24小时）
     */
    private static final double oneDayTimeMills = 86400 * 1000;

    /**
     * Each value is looked up once, here, so a service object reflects the device state at the
     * time it was built. The order of the adds is the order of the query. refreshType must not be
     * null, because convertRefreshType calls equals on it.
     */
    public InfoStreamListGetService(Context context, String adInfoId, String channelId, int cpId, String sdkChannelId,
                                    int pageNum, int curDayPage, int requestSize, int reqScene, String refreshType) {
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, adInfoId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(pageNum)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(curDayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(requestSize)));

        String densityDpiSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, densityDpiSize));

        final String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));

        final String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));

        final String odin = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin));

        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(networkType)));

        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));

        String mac = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, mac));

        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));

        String simCardSerial = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, simCardSerial));

        int width = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(width)));

        // The height is derived from the width and truncated toward zero by the int cast. Example:
        // a width of 1080 gives 0.557047 * 1080 = 601.6, sent as 601.
        final int squareHeight = (int) (0.557047f * width);
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf(squareHeight)));

        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // These two pairs are constants whatever the device: dt is 1 and os is "Android".
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));

        String providerName = NetWorkUtils.getProvidersName(mContext);
        mUrlParams.add(new BasicNameValuePair(CARRIER, providerName));

        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));
        // The server receives the numeric code from convertRefreshType, not the caller's string.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * 拼接列表接口链接
     */
    @Override
    protected String makeUrl() {
        // As in the config service, the path comes from a string resource appended to the shared
        // domain, and BaseService appends the query directly after it.
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    /**
     * @param result: Json结果
     */
    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // The body is logged before the empty check. removeExistExposureAD runs inside the try. A
        // null response from a "null" body, or a null data list, therefore raises
        // NullPointerException there, which leaves as NetException with the cause kept.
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

    /**
     * The match is exact and case-sensitive: "top_refresh" gives 1, "bottom_load" gives 2, and any
     * other string gives 0. For example, "Top_Refresh" maps to 0.
     */
    private int convertRefreshType(String refreshType) {
        if (refreshType.equals("top_refresh")) {
            return 1;
        } else if (refreshType.equals("bottom_load")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * For each item whose flag is 1 and for which StatisticsMonitorUtil reports an exposure
     * record, asks it to remove that record. Items with other flags are skipped, and the
     * response's own list is left unchanged.
     */
    private void removeExistExposureAD(InfoStreamListResponse response) {
        for (int i = 0; i < response.getData().size(); i++) {
            InfoStreamNewsBean infoStreamNewsBean = response.getData().get(i);
            if (infoStreamNewsBean.getFlag() == 1) {
                if (StatisticsMonitorUtil.hasExposureInfoBean(infoStreamNewsBean)) {
                    StatisticsMonitorUtil.removeExposureInfoBean(infoStreamNewsBean);
                }
            }
        }
    }

    /**
     * Restricts values to SCENE_DEFAULT or SCENE_API_MIXED at lint time only. With SOURCE
     * retention nothing is checked at runtime, and the constructor's reqScene parameter does not
     * carry this annotation.
     */
    @IntDef({InfoStreamListGetService.SCENE_DEFAULT, InfoStreamListGetService.SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * 各频道的当日页码，以json存入sp，跨天重置
     */
    private final static String SP_KEY_CURRENT_DAY_PAGE = "current_day_page";

    /**
     * One channel's entry: the day number it belongs to and the last page handed out on that day.
     * The SerializedName values fix the stored JSON keys, e.g. {"news":{"day":200,"page":2}}, so
     * renaming the Java fields keeps saved data readable.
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

        @Override
        public String toString() {
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }

        /**
         * Returns null instead of throwing when serialization fails. Callers then skip the save
         * and keep only the in-memory change.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            String jsonStr = null;
            try {
                jsonStr = PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return jsonStr;
        }

        /**
         * Reads the whole map from its stored JSON. Malformed JSON makes Gson throw, and nothing
         * here catches that.
         */
        public static Map<String, CurrentDayPage> fromJson(String json) {
            Map<String, CurrentDayPage> map = PrireRaStream.GSON.fromJson(json, new TypeToken<Map<String,
                    CurrentDayPage>>() {
            }.getType());
            return map;
        }
    }

    /**
     * Loaded from preferences on first use, then reused for the life of the process.
     * getCurrentDayPage changes it in place, and only that synchronized method reaches it, so
     * reads and writes happen one at a time.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap = null;

    /**
     * The preference is read only once, so values written to it later by other code are not seen
     * while the cached map exists. With no stored value, the default "{}" gives an empty map.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context ctx) {
        if (sCurrentDayPageMap == null) {
            String jsonString = InfoStreamPreferences.getInstance(ctx).getStringPreferences(SP_KEY_CURRENT_DAY_PAGE,
                    "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(jsonString);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Each call both returns and advances the counter for channelId. The first call on a new day,
     * or for an unknown channel, stores page 0 and returns 0; each later call that day returns 1,
     * 2 and so on. The map is saved every time, so calling this twice for one request skips a page
     * number.
     */
    public static synchronized int getCurrentDayPage(Context ctx, String channelId) {
        final long time = System.currentTimeMillis();
        // The day number counts whole days since the Unix epoch in UTC, because the millisecond
        // time is divided by the length of a day. Example: 90,000,000 ms is 1.04 days, so day 1.
        // Pages therefore reset at UTC midnight, not local midnight.
        int curDay = (int) Math.floor(time / oneDayTimeMills);
        final Map<String, CurrentDayPage> map = getCurrentDayPageMap(ctx);
        CurrentDayPage dayPage = map.get(channelId);
        if (dayPage == null || dayPage.day != curDay) {
            //重置页码
            dayPage = new CurrentDayPage(curDay, 0);
            map.put(channelId, dayPage);
            //保存现场
            final String jsonStr = CurrentDayPage.mapToJson(map);
            if (jsonStr != null) {
                InfoStreamPreferences.getInstance(ctx).setStringPreferences(SP_KEY_CURRENT_DAY_PAGE, jsonStr);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
            return 0;
        }
        // Same day: advance and persist. Example: stored {day:200,page:2} on day 200 becomes page
        // 3, and 3 is returned.
        dayPage.page++;
        //保存现场
        final String jsonStr = CurrentDayPage.mapToJson(map);
        if (jsonStr != null) {
            InfoStreamPreferences.getInstance(ctx).setStringPreferences(SP_KEY_CURRENT_DAY_PAGE, jsonStr);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
        return dayPage.page;
    }
}
