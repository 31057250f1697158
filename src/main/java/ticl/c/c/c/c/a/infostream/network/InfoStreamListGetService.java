/*
 * Requests one page of the news and ad feed. The constructor packs the caller's paging and channel
 * values, together with device, network and screen details, into mUrlParams in the order they are
 * added, and BaseService sends them as the query string. parserJson reads the reply with Gson and,
 * for entries flagged 1, drops any exposure record already held by StatisticsMonitorUtil.
 * Separately, the static getCurrentDayPage keeps a per-channel day and page counter, in memory and
 * in InfoStreamPreferences.
 */
package ticl.c.c.c.c.a.infostream.network;

import android.content.Context;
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

import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.sdk.lib.core.module.base.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.sdk.lib.core.module.base.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.common.util.StatisticsMonitorUtil;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.sdk.lib.core.module.infostream.R;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";

    // 刷新类型：1 为上刷新，2 为下加载
    static final String REFRESH_TYPE = "refresh";
    // 页号
    static final String PAGE = "page";
    /**
     * Carries the per-day page number, the kind of value getCurrentDayPage produces.
     */
    static final String DAY_PAGE = "dpage";
    // 刷新条数
    static final String SIZE = "size";
    //分辨率
    static final String SCREEN_SIZE = "ss";
    //Odin1
    static final String ODIN = "odin";
    //operating system
    static final String OPERATING_SYSTEM = "os";
    // 网络类型
    static final String NETWORK = "net";
    //包名
    static final String PKG_NAME = "pkg";
    // Android ID
    static final String ANDROID_ID = "androidid";
    // IMSI
    static final String IMSI = "imsi";
    // MAC
    static final String MAC = "mac";
    // 广告位id
    static final String POSITION_ID = "pid";
    // 渠道号
    static final String CHANNEL_ID = "cid";
    // SDK 主动传渠道号
    static final String SDK_CHANNEL_ID = "cci";
    // SDK 支持的版本
    static final String SUPPORT_VERSION = "sv";
    //SN
    static final String SERIAL_NO = "sn";
    //广告宽
    static final String AD_WIDTH = "adw";
    //广告高
    static final String AD_HEIGHT = "adh";
    //设备品牌
    static final String DEVICE_MAKER = "dmk";
    //设备型号
    static final String DEVICE_MODEL = "dmd";
    //设备类型
    static final String DEVICE_TYPE = "dt";
    //操作系统版本
    static final String OS_VERSION = "osv";
    //运营商名称
    static final String CARRIER = "ca";
    // CP ID
    static final String CP_ID = "ac";
    // 请求场景
    static final String REQ_SCENE = "scene";
    /**
     * Sent as the sv parameter on every request.
     */
    private static final String NEW_VERSION = "3"; // 新接口版本


    /**
     * The annotation is kept only in source and has no members; SCENE_DEFAULT and SCENE_API_MIXED
     * below are int values of the kind passed as requestScene and sent as the scene parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;

    /**
     * Every argument and each device value becomes a name-value pair, with numbers turned into
     * decimal strings by String.valueOf. The refreshType string is mapped to 0, 1 or 2 before it
     * is sent. Nothing is sent here: the pairs wait in mUrlParams until getData builds the URL.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId,
        String sdkChannelId, int pageData, int currentDayPage,  int size, int requestScene,
        String refreshType) {
        super(context);

        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        //流id
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        //获取的页码
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(pageData)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(currentDayPage)));
        //每页的条数
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        //分辨率等相关信息
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));

        //Android ID
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));

        //IMSI
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));

        //Odin1
        String odin1 = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin1));

        //网络信息
        int netWorkStatus = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(netWorkStatus)));

        //包名
        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));

        // mac
        String macAddr = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, macAddr));

        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));

        //sn
        String sn = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, sn));

        // 占位图宽高
        int adw = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(adw)));
        // Ad height comes from the screen width by a fixed ratio, truncated by the int cast; for
        // example, a width of 1080 gives 1080 × 0.557047 ≈ 601.6, which is sent as 601.
        int adh = (int) (adw * .557047F);
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf(adh)));
        //设备相关信息
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // Device type is always sent as 1, and os always as Android.
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));

        // 场景id
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(requestScene)));

        // A null refreshType throws NullPointerException in convertRefreshType, so construction
        // fails.
        int refreshStatus = convertRefreshType(refreshType);
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(refreshStatus)));
    }

    /**
     * Maps "top_refresh" to 1 and "bottom_load" to 2; any other non-null string, including one
     * that differs only in letter case, gives 0.
     */
    private int convertRefreshType(String refreshType) {
        int refreshStatus;

        if (refreshType.equals("top_refresh")) {
            refreshStatus = 1;
        }else if (refreshType.equals("bottom_load")) {
            refreshStatus = 2;
        }else {
            refreshStatus = 0;
        }
        return refreshStatus;
    }


    /**
     * Uses the same domain as the config request with the list path resource appended; BaseService
     * adds the query later.
     */
    @Override protected String makeUrl() {
        String s = new StringBuilder().append(MakeUrlHelper.getDomainUrl())
            .append(mContext.getString(R.string.smart_info_api_list_path))
            .toString();

        return s;
    }

    @Override protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult requestResult)
            throws NetException {
        // Logged before the empty check, so empty replies also appear in the debug log.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);

        if (TextUtils.isEmpty(requestResult.resultJsonString)) {
            throw new NetException(5);
        }

        InfoStreamListResponse response ;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(requestResult.resultJsonString, InfoStreamListResponse.class);
            // This runs inside the try, so any exception from the cleanup is also turned into
            // NetException code 5 and no response is returned.
            removeExistExposureAD(response);
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG,e + "parse json is error ");
            throw new NetException(5, 0, e);
        }

        return response;
    }

    /**
     * 移除已有曝光数据的广告
     * @param response
     */
    private void removeExistExposureAD(InfoStreamListResponse response) {
        // The news list itself is not changed; only the exposure record held by
        // StatisticsMonitorUtil is removed, for each flag-1 entry that has one.
        for (int i = 0; i < response.getData().size(); i++) {
            InfoStreamNewsBean newsBean = response.getData().get(i);
            if (newsBean.getFlag() == 1) {
                // 是否已有曝光记录
                if (StatisticsMonitorUtil.hasExposureInfoBean(newsBean)){
                    StatisticsMonitorUtil.removeExposureInfoBean(newsBean);
                }
            }
        }
    }

    // 一天的时间毫秒数
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000;

    /**
     * Keyed by channel id and loaded lazily from preferences, then reused; it is read and written
     * only from the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * 获取当前渠道第几天的第几页
     * @param context context
     * @param channelId channelId
     * @return page
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Counts whole days since the epoch in UTC; for example, 172,800,000 ms gives day 2. The
        // day boundary is midnight UTC, not local midnight.
        int day = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        int page;
        Map<String,CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = currentDayPageMap.get(channelId);
        // Each call on the same day moves the channel on by one page: the first call of a day
        // returns 0, the next returns 1, then 2, and so on.
        if (currentDayPage != null && currentDayPage.day == day) {
            // 同一天，则往后加载一页
            currentDayPage.page++;
            // The whole map is written back to the "current_day_page" preference after each
            // change, so counters survive a restart. If serialization fails, the in-memory map is
            // still updated and only the save is skipped.
            String jsonStr = CurrentDayPage.mapToJson(currentDayPageMap);
            if (jsonStr != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", jsonStr);
            }
            page = currentDayPage.page;
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return page;
        } else {
            // 不同天，则更新列表缓存天数，按0页号加载
            currentDayPageMap.put(channelId, new CurrentDayPage(day, 0));
            String jsonStr = CurrentDayPage.mapToJson(currentDayPageMap);
            if (jsonStr != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", jsonStr);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);
            return 0;
        }
    }

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            // The stored JSON is read only once per process; "{}" is the default when nothing is
            // saved, which gives an empty map.
            String jsonStr = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            Map<String, CurrentDayPage> currentDayPageMap = CurrentDayPage.fromJson(jsonStr);
            sCurrentDayPageMap = currentDayPageMap;
        }
        return sCurrentDayPageMap;
    }

    /**
     * Gson-serialized pair of a day number and a page for one channel.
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

        public static Map<String, CurrentDayPage> fromJson(String jsonStr) {
            Type dataType = new TypeToken<Map<String, CurrentDayPage>>() {}.getType();
            // Uses the shared PrireRaStream.GSON instance; the anonymous TypeToken keeps the map's
            // generic types, so values come back as CurrentDayPage objects.
            return PrireRaStream.GSON.fromJson(jsonStr, dataType);
        }

        /**
         * Returns null instead of throwing when Gson fails, and callers then skip the save.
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

        @Override public String toString() {
            return "CurrentDayPage{" +
                "day=" + day +
                ", page=" + page +
                '}';
        }
    }
}
