/*
 * Builds the request for one page of a channel's news list, putting paging values, device and
 * network details and the refresh kind into the query, and parses the reply into an
 * InfoStreamListResponse. After parsing, each item flagged 1 for which StatisticsMonitorUtil
 * already holds an exposure record has that record removed. A static, synchronized counter keeps a
 * per-channel page number for the current day; it is cached in memory and saved as JSON in
 * InfoStreamPreferences.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.StatisticsMonitorUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.infostream.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    private static final String LOG_TAG = "InfoStreamListGetService";

    /**
     * Query parameter names sent to the server; the constructor adds each of them exactly once.
     */
    static final String POSITION_ID = "pid";
    static final String SIZE = "size";
    static final String CHANNEL_ID = "cid";
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";
    static final String SCREEN_SIZE = "ss";
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi";
    static final String ODIN = "odin";
    static final String NETWORK = "net";
    static final String PKG_NAME = "pkg";
    static final String MAC = "mac";
    static final String SUPPORT_VERSION = "sv";
    static final String SERIAL_NO = "sn";
    static final String AD_WIDTH = "adw";
    static final String AD_HEIGHT = "adh";
    static final String DEVICE_MAKER = "dmk";
    static final String DEVICE_MODEL = "dmd";
    static final String DEVICE_TYPE = "dt";
    static final String OPERATING_SYSTEM ="os";
    static final String OS_VERSION = "osv";
    static final String CARRIER = "ca";
    static final String SDK_CHANNEL_ID = "cci";
    static final String CP_ID = "ac";
    static final String REQ_SCENE = "scene";
    static final String REFRESH_TYPE = "refresh";

    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;

    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * Sent as the sv parameter on every list request.
     */
    private static final String NEW_VERSION = "3";
    /**
     * Milliseconds in a day (86,400,000), used to turn the clock into a whole day number. It is a
     * double so that the division in getCurrentDayPage is done in floating point.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000;

    /**
     * Every parameter is read once here, so an instance reflects device state at construction
     * time. refreshType must be non-null, because convertRefreshType calls equals on it.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId, String sdkChannelId, int page, int curDayPage, int size, @ReqScene int reqScene, String refreshType) {
        super(context);

        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(curDayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String androidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, androidId));
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));
        String odin = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, odin));
        int network = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(network)));
        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));
        String mac = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, mac));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        String snNumber = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, snNumber));
        int adWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(adWidth)));
        // The ad width sent is the screen width, and the height is derived from it. For a width of
        // 1080 pixels, 1080 × 0.557047 ≈ 601.6, which the int cast truncates to 601.
        int adHeight = (int) (adWidth * 0.557047F);
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf(adHeight)));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));//设备类型
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE,String.valueOf(convertRefreshType(refreshType))));
    }


    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    /**
     * Logs the raw body before the emptiness check. An empty body becomes NetException code 5. Any
     * exception from Gson or from the removal pass, including one caused by a null data list, is
     * wrapped as NetException(5, 0, e).
     */
    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);

        if (TextUtils.isEmpty(requestResult.resultJsonString)){
            throw new NetException(5);
        }

        try{
            Gson gson = new Gson();
            InfoStreamListResponse infoStreamListResponse = gson.fromJson(requestResult.resultJsonString, InfoStreamListResponse.class);
            removeExistExposureAD(infoStreamListResponse);
            return infoStreamListResponse;
        }catch (Exception e){
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

    /**
     * Maps the caller's refresh kind to the refresh query value: "top_refresh" gives 1,
     * "bottom_load" gives 2 and any other string gives 0. The comparison is exact and
     * case-sensitive.
     */
    private int convertRefreshType(String refreshType) {
        if(refreshType.equals("top_refresh")) {
            return 1;
        } else if (refreshType.equals("bottom_load")) {
            return 2;
        }
        return 0;
    }

    /**
     * Only items whose flag is 1 are checked; for those, StatisticsMonitorUtil drops its stored
     * exposure entry when one exists. No item is taken out of the response list here.
     */
    private void removeExistExposureAD(InfoStreamListResponse infoStreamListResponse) {
        for (int i = 0; i < infoStreamListResponse.getData().size(); i++) {
            InfoStreamNewsBean infoStreamNewsBean = infoStreamListResponse.getData().get(i);
            if (infoStreamNewsBean.getFlag() == 1 && StatisticsMonitorUtil.hasExposureInfoBean(infoStreamNewsBean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(infoStreamNewsBean);
            }
        }
    }

    /**
     * In-memory copy of the persisted day-page map. It is loaded on first use and reused for the
     * life of the process, and each later change goes to both this map and the preference.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap = null;

    /**
     * Reads the "current_day_page" preference once, defaulting to "{}" so a first run gets an
     * empty map. After that, the cached map is returned without reading preferences again. It is
     * called from getCurrentDayPage, which holds the class lock.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context ctx) {
        if (sCurrentDayPageMap == null) {
            String jsonString = InfoStreamPreferences.getInstance(ctx).getStringPreferences("current_day_page", "{}");
            Map<String, CurrentDayPage> map = CurrentDayPage.fromJson(jsonString);
            sCurrentDayPageMap = map;
        }
        return sCurrentDayPageMap;
    }

    /**
     * Per-channel record of the day number and the last page handed out that day, serialized by
     * Gson under the names day and page.
     */
    private static class CurrentDayPage {
        @SerializedName("day") int day  = -1;
        @SerializedName("page") int page  = -1;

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
         * Serializes the whole map and returns null instead of throwing when Gson fails. The
         * caller then skips the preference write but keeps the in-memory change.
         */
        public static<T> @Nullable String mapToJson(Map<String,T> map){
            String jsonStr = null;
            try {
                jsonStr = PrireRaStream.GSON.toJson(map);
            } catch(Exception e){
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
            }
            return jsonStr;
        }
        /**
         * Parses the stored JSON into a channel-keyed map. Unlike mapToJson it catches nothing, so
         * a malformed stored string throws to the caller.
         */
        public static Map<String,CurrentDayPage> fromJson(String json){
            Map<String,CurrentDayPage> map = null;
            map = PrireRaStream.GSON.fromJson(json,new TypeToken<Map<String, CurrentDayPage>>(){}.getType());
            return map;
        }
    }

    /**
     * Returns a same-day page index for a channel: 0 on the first call of a day, then 1, 2, and so
     * on for each later call that day, saving every change. It is synchronized so two threads
     * cannot read and bump the shared counter at the same time.
     */
    public static synchronized int getCurrentDayPage(Context ctx, String channelId){
        long time = System.currentTimeMillis();
        // Day number since the epoch in UTC. For example, a time of 1,728,000,000,000 ms divided
        // by 86,400,000 gives 20000, and curDay stays 20000 until the clock reaches the next
        // multiple of 86,400,000.
        int curDay = (int) Math.floor(time / oneDayTimeMills);
        Map<String,CurrentDayPage> map = getCurrentDayPageMap(ctx);
        CurrentDayPage dayPage = null;
        dayPage = map.get(channelId);
        // A missing record, or one from an earlier day, falls through to the reset below. A record
        // for today is incremented in place, which also updates the cached map.
        if(dayPage != null && dayPage.day == curDay) {
            dayPage.page += 1;
            String jsonStr = CurrentDayPage.mapToJson(map);
            if (jsonStr != null) {
                InfoStreamPreferences.getInstance(ctx).setStringPreferences(
                        "current_day_page",jsonStr);
            }
            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + map);
            return dayPage.page;
        }
        // Starts the channel at page 0 for today, replacing any stale record, and returns 0.
        dayPage = new CurrentDayPage(curDay,0);
        map.put(channelId,dayPage);
        String jsonStr = CurrentDayPage.mapToJson(map);
        if(jsonStr != null) {
            InfoStreamPreferences.getInstance(ctx).setStringPreferences("current_day_page",jsonStr);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId +", " + map);
        return 0;
    }
}
