/*
 * Requests one page of info stream items for a position and channel. The constructor packs paging,
 * device, network and caller details into the query list, which BaseService appends to the list
 * path. parserJson maps the reply with Gson and clears stored exposure records for returned items
 * flagged 1. Separately, the static getCurrentDayPage gives out a per-channel page number that
 * restarts at 0 each day and is kept in preferences as JSON, so it survives restarts.
 */
package tibl.e.e.e.e.infostream.network;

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

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.data.DataCache;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.network.NetException;
import tibl.app.sdk.core.lib.infostream.common.network.request.RequestApi;
import tibl.app.sdk.core.lib.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.core.lib.infostream.common.util.DeviceUtils;
import tibl.app.sdk.core.lib.infostream.common.util.StatisticsMonitorUtil;
import tibl.e.e.e.e.infostream.entity.InfoStreamListResponse;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    private static final String LOG_TAG = "InfoStreamListGetService";

    /**
     * Query parameter names sent to the server; the constructor fills in their values.
     */
    static final String POSITION_ID = "pid";
    static final String CHANNEL_ID = "cid";
    static final String CP_ID = "ac";
    static final String SDK_CHANNEL_ID = "cci";
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";
    static final String SIZE = "size";
    static final String REFRESH_TYPE = "refresh";
    static final String SCREEN_SIZE = "ss";
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi";
    static final String ODIN = "odin";
    static final String NETWORK = "net";
    // 包名
    static final String PKG_NAME = "pkg";
    // mac地址
    static final String MAC = "mac";
    // 版本号
    static final String SUPPORT_VERSION = "sv";
    // 序列号
    static final String SERIAL_NO = "sn";
    // 广告宽度
    static final String AD_WIDTH = "adw";
    // 广告高度
    static final String AD_HEIGHT = "adh";
    static final String DEVICE_MAKER = "dmk";
    static final String DEVICE_MODEL = "dmd";
    static final String DEVICE_TYPE = "dt";
    static final String OPERATING_SYSTEM = "os";
    static final String OS_VERSION = "osv";
    static final String CARRIER = "ca";
    /**
     * The allowed values for the scene argument, checked through the ReqScene annotation below.
     */
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;
    static final String REQ_SCENE = "scene";
    private static final String NEW_VERSION = "3";//版本号
    /**
     * Milliseconds per day, held as a double so the division in getCurrentDayPage yields a
     * fractional day before flooring.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000d;

    @IntDef(value = {
            SCENE_DEFAULT,
            SCENE_API_MIXED,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {

    }


    /**
     * Every argument becomes a query pair in a fixed order, with numbers as decimal strings. The
     * device lookups run here on the calling thread. refreshType must not be null, because
     * convertRefreshType calls equals on it.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId,
                                    String sdkChannelId, int page, int dayPage, int size, @ReqScene int scene, String refreshType) {
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        // 添加手机参数
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        String deviceId = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, deviceId));
        String odin = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin));
        int netWordType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(netWordType)));
        // 添加 pkg 参数
        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));
        // 添加 mac 参数
        String mac = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, mac));
        // 添加版本号参数
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        // 添加 sn 参数
        String serialNumber = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, serialNumber));
        // 添加广告宽高参数
        int adw = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(adw)));
        // The ad height is the screen width scaled and truncated toward zero; a width of 1080
        // gives (int) 601.61 = 601, and 720 gives 401.
        int adh = (int) (adw * 0.557047f);
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf(adh)));

        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));// 添加 dmk 参数
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));// 添加 dmd 参数
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));// 设备类型
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));// 操作系统
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));// 当前系统版本
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));// 当前设备 SIM 卡运营商
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));// 渠道id
        // 添加 调用方身份标识 参数
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        // 添加 请求场景 类型 参数
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));
        // 添加 刷新类型参数 参数
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps "top_refresh" to 1, "bottom_load" to 2 and any other text to 0, with a case-sensitive
     * comparison.
     */
    private int convertRefreshType(String refreshType) {
        int refresh = 0;
        if (refreshType.equals("top_refresh")) {
            refresh = 1;
        } else if (refreshType.equals("bottom_load")) {
            refresh = 2;
        }
        return refresh;
    }

    /**
     * Per-channel record of a day number and the page count given out that day, stored by Gson
     * under the keys day and page.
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
         * Reads the whole preference JSON into a map from channel to record; "{}" gives an empty
         * map.
         */
        public static Map<String, CurrentDayPage> fromJson(String json) {
            return PrireRaStream.GSON.fromJson(json, new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType());
        }

        /**
         * Returns null instead of throwing when serialization fails, so the caller can skip the
         * save.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            String result = null;
            try {
                result = PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return result;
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
     * Loaded from preferences on first use and then kept for the life of the process. Only
     * getCurrentDayPage, which is synchronized on the class, reaches it.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * The preference key "current_day_page" holds the map as JSON. It is read once, and later
     * calls return the cached map even if the stored preference changes.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            final String defJson = "{}";
            final String key = "current_day_page";
            final String json = InfoStreamPreferences.getInstance(context).getStringPreferences(key, defJson);
            sCurrentDayPageMap = CurrentDayPage.fromJson(json);
        }

        return sCurrentDayPageMap;
    }


    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Day number counted from the epoch in UTC; for example, 172,800,005 ms gives
        // floor(2.00000006) = 2. The count therefore rolls over at UTC midnight, not local
        // midnight.
        int curDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        Map<String, CurrentDayPage> pagePercentMap = getCurrentDayPageMap(context);
        CurrentDayPage percent = pagePercentMap.get(channelId);
        // A new channel, or a record from an earlier day, is replaced by page 0 of today and 0 is
        // returned; later calls on the same day return 1, 2, 3 and so on. The map is saved in both
        // branches, but if serialization fails only the cached copy changes.
        if (percent == null || percent.day != curDay) {
            pagePercentMap.put(channelId, new CurrentDayPage(curDay, 0));
            String pagePercentJson = CurrentDayPage.mapToJson(pagePercentMap);
            if (pagePercentJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", pagePercentJson);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + pagePercentMap);
            return 0;
        } else {
            percent.page++;
            String pagePercentJson = CurrentDayPage.mapToJson(pagePercentMap);
            if (pagePercentJson != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", pagePercentJson);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + pagePercentMap);
            return percent.page;
        }
    }


    /**
     * 对已曝光过的广告，移除其本地曝光记录
     *
     * @param listResponse
     */
    private void removeExistExposureAD(InfoStreamListResponse listResponse) {
        // Only items with flag 1 that already have an exposure record are touched. getData must
        // return a list, and any error here surfaces as NetException because parserJson calls this
        // method inside its try.
        for (int i = 0; i < listResponse.getData().size(); i++) {
            InfoStreamNewsBean bean = listResponse.getData().get(i);
            if (bean.getFlag() == 1
                    && StatisticsMonitorUtil.hasExposureInfoBean(bean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(bean);
            }
        }
    }

    @Override
    protected String makeUrl() {
        String url = MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
        return url;
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // Empty or null text fails fast with NetException(5) instead of reaching Gson.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        try {
            Gson gson = new Gson();
            InfoStreamListResponse response = gson.fromJson(result.resultJsonString, InfoStreamListResponse.class);
            // Runs before the response is returned, so exposure records are already cleared for
            // the flagged items in this page when the caller sees them.
            removeExistExposureAD(response);
            return response;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }
}
