/*
 * Requests one page of the news list. The constructor appends paging, channel, device, screen,
 * network and SDK identifiers to mUrlParams, which BaseService encodes into the query. parserJson
 * decodes the body with Gson into InfoStreamListResponse and drops earlier exposure records for
 * items flagged 1. Separately, the static getCurrentDayPage keeps a per-channel page counter for
 * the current day. The counter lives in a lazily loaded static map that is mirrored as JSON in
 * preferences under "current_day_page".
 */
package tibl.f.f.f.f.a.infostream.network;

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

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.app.infostream.common.data.DataCache;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.network.NetException;
import tibl.sdk.lib.core.base.app.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.base.app.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.StatisticsMonitorUtil;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamListResponse;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.base.infostream.R;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";

    // 专属参数
    static final String REFRESH_TYPE = "refresh";
    /**
     * Carries the scene argument, for which SCENE_DEFAULT and SCENE_API_MIXED are declared.
     */
    static final String REQ_SCENE = "scene";

    // 通用参数
    static final String POSITION_ID = "pid";

    static final String SIZE = "size";
    static final String PAGE = "page";


    static final String CHANNEL_ID = "cid"; //资讯频道id
    static final String DAY_PAGE = "dpage"; //资讯列表当天页码
    static final String SCREEN_SIZE = "ss";//设备屏幕尺寸
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi";

    static final String ODIN = "odin";
    static final String NETWORK = "net"; //设备数据网络类型
    static final String PKG_NAME = "pkg"; //设备当前所在的APP包名

    static final String MAC = "mac"; //设备 WiFi mac 地址
    static final String SUPPORT_VERSION = "sv"; //设备支持 api

    static final String SERIAL_NO = "sn"; //设备SN码

    static final String AD_WIDTH = "adw"; //广告宽度，注意单位为px
    static final String AD_HEIGHT = "adh"; //广告高度，注意单位为px

    static final String DEVICE_MAKER = "dmk"; //设备生产商,如Xiaomi，HUAWEI
    static final String DEVICE_MODEL = "dmd"; //机型
    static final String DEVICE_TYPE = "dt"; //设备类型,phone或pad
    static final String OPERATING_SYSTEM = "os"; //当前渠道操作系统,Android或ios
    static final String OS_VERSION = "osv"; //渠道当前操作系统的版本,如4.0.3,8.1
    static final String CARRIER = "ca"; //运营商

    static final String CP_ID = "ac"; //渠道(媒体)唯一标识id
    static final String SDK_CHANNEL_ID = "cci"; //SDK使用文档中的cci参数

    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1; // 外层API模式


    /**
     * Declared double so the division in getCurrentDayPage runs in floating point; the value is
     * 86,400,000.
     */
    private static final double oneDayTimeMills = 24 * 3600 * 1000; // 每天的毫秒数
    /**
     * Loaded from preferences on first use, then shared by all calls. Only getCurrentDayPage
     * reaches it, and that method is static synchronized, so access is serialized on the class.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * Each call appends to mUrlParams, so one instance describes one request, and the pairs reach
     * the query in the order added here. page, dayPage, size, scene and the network type are sent
     * as decimal strings. refreshType must not be null, since convertRefreshType calls equals on
     * it.
     */
    public InfoStreamListGetService(Context context, String posId, String channelId, int cpId, String sdkChannelId, int page, int dayPage, int size, @ReqScene int scene, String refreshType) {
        super(context);

        mUrlParams.add(new BasicNameValuePair(POSITION_ID, posId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        String screenSize = DataCache.getDensityDpiSize(context);//px单位
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String mAndroidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.ANDROID_ID, mAndroidId));
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.IMSI, imsi));

        String mOdin = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.ODIN, mOdin));
        int network = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.NETWORK, String.valueOf(network)));
        String packageName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.PKG_NAME, packageName));
        String macFromHardware = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.MAC, macFromHardware));
        // NEW_VERSION is a compile-time constant, so using it above its declaration is allowed;
        // the value sent is "3".
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.SUPPORT_VERSION, InfoStreamListGetService.NEW_VERSION));
        String serialNum = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.SERIAL_NO, serialNum));
        int width = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.AD_WIDTH, String.valueOf(width)));
        // Height is width times 0.557047, truncated toward zero. A width of 1080 gives 601.61, so
        // 601 is sent.
        int height = (int) (0.557047f * (float) width);
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.AD_HEIGHT, String.valueOf(height)));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // Always sent as 1, whatever the device.
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.DEVICE_TYPE, String.valueOf(1))); //1 : phone
        // 操作系统，当前渠道操作系统,Android或ios，目前传递 Android。
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.REQ_SCENE, String.valueOf(scene)));
        mUrlParams.add(new BasicNameValuePair(InfoStreamListGetService.REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * 新版本
     */
    private static final String NEW_VERSION = "3";

    /**
     * Has no members and only source retention, so the compiler checks nothing about the scene
     * values it marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * 0.请求触发；1.顶部下拉刷新；2.底部加载更多
     */
    private int convertRefreshType(String type) {
        // Matching is exact and case-sensitive; any other string, including an empty one, maps to
        // 0.
        if (type.equals("top_refresh")) {
            return 1;
        } else if (type.equals("bottom_load")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 获取频道当天的页码
     * @param context
     * @param channelId 频道id
     * @return 当天的页码
     */
    public synchronized static int getCurrentDayPage(Context context, String channelId) {
        // Days are counted from the epoch in UTC, so a new day begins at UTC midnight. Example:
        // 1,700,000,000,000 / 86,400,000 = 19675.93, floored to 19675.
        final int currentDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        final Map<String, CurrentDayPage> dayPageMap = getCurrentDayPageMap(context);
        final CurrentDayPage currentDayPage = dayPageMap.get(channelId);
        // If the channel was seen earlier the same day, its entry is incremented in place, so the
        // map serialized next already holds the new page. A channel at page 0 earlier today gets
        // 1, then 2. An unknown channel or an entry from another day is replaced by (currentDay,
        // 0), and 0 is returned.
        if (currentDayPage != null && currentDayPage.day == currentDay) {
            currentDayPage.page = currentDayPage.page + 1;
            final String json = CurrentDayPage.mapToJson(dayPageMap);
            // When serialization yields null, only the in-memory map holds the new page.
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + dayPageMap);
            return currentDayPage.page;
        } else {
            dayPageMap.put(channelId, new CurrentDayPage(currentDay, 0));
            final String json = CurrentDayPage.mapToJson(dayPageMap);
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", json);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + dayPageMap);
            return 0;
        }

    }

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            // The "{}" default makes the first load an empty map.
            final String str = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(str);
        }
        return sCurrentDayPageMap;
    }

    /**
     * 当前天内部的页码
     */
    private static class CurrentDayPage {
        /**
         * "day" and "page" are the keys in the stored preference string, for example
         * {"5":{"day":19675,"page":2}}. Renaming them would stop stored values from matching these
         * fields.
         */
        @SerializedName("day")
        int day = -1;
        @SerializedName("page")
        int page = -1;

        public CurrentDayPage(int day, int page) {
            this.day = day;
            this.page = page;
        }

        /**
         * The TypeToken keeps the value type, so entries come back as CurrentDayPage objects
         * rather than generic maps.
         */
        public static Map<String, CurrentDayPage> fromJson(String json) {
            return PrireRaStream.GSON.fromJson(json, new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType());
        }

        @Nullable
        public static <T> String mapToJson(Map<String, T> dayPageMap) {
            String json = null;
            try {
                json = PrireRaStream.GSON.toJson(dayPageMap);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return json;
        }

        /**
         * Used when getCurrentDayPage logs the map.
         */
        @Override
        public String toString() {
            return "CurrentDayPage{"
                    + "day=" + day
                    + ", page=" + page
                    + '}';
        }
    }

    /**
     * 移除广告已有的曝光记录
     *
     * @param data
     */
    private void removeExistExposureAD(InfoStreamListResponse data) {
        // A null response or list throws NullPointerException here, which parserJson's catch turns
        // into NetException(5, 0, e). Items with any flag other than 1 are left alone. A record is
        // removed only when StatisticsMonitorUtil reports one.
        for (int i = 0; i < data.getData().size(); i++) {
            InfoStreamNewsBean ins = data.getData().get(i);
            if (ins.getFlag() == 1) {
                if (StatisticsMonitorUtil.hasExposureInfoBean(ins)) {
                    StatisticsMonitorUtil.removeExposureInfoBean(ins);
                }
            }
        }
    }

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // An empty body is rejected because Gson would return null for it, and
        // removeExistExposureAD would then fail.
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }
        try {
            Gson gson = new Gson();
            final InfoStreamListResponse infoStreamListResponse = gson.fromJson(result.resultJsonString, InfoStreamListResponse.class);
            // Pruning runs inside the try, so its failures also surface as NetException with code
            // 5.
            removeExistExposureAD(infoStreamListResponse);
            return infoStreamListResponse;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

}
