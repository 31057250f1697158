/*
 * Requests a page of info-stream items for one position and channel. The constructor packs paging,
 * device, network and ad-size values into query pairs, and the response is parsed with Gson.
 * Before the list is returned, exposure records are cleared for flagged items. A static,
 * per-channel daily page counter is kept in memory and persisted to preferences, so callers can
 * ask which day page to request next.
 */
package ticl.h.h.h.h.infostream.network;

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

import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.common.util.StatisticsMonitorUtil;
import ticl.h.h.h.h.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    private static final String LOG_TAG = "InfoStreamListGetService";

    /**
     * Sent as the sv query value.
     */
    private static final String NEW_VERSION = "3";
    /**
     * One day in milliseconds (86,400,000), used to turn the current time into a whole-day index.
     */
    private final static double oneDayTimeMills = 1 * 24 * 60 * 60 * 1000;
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";
    static final String SIZE = "size";
    static final String SCREEN_SIZE = "ss";
    static final String ANDROID_ID = "androidid";
    static final String IMSI = "imsi";
    static final String ODIN = "odin";
    static final String NETWORK = "net";
    static final String PKG_NAME = "pkg";
    static final String MAC = "mac";
    static final String SUPPORT_VERSION = "sv";
    static final String SERIAL_NO = "sn";
    static final String POSITION_ID = "pid";
    static final String CHANNEL_ID = "cid";
    static final String AD_WIDTH = "adw";
    static final String AD_HEIGHT = "adh";
    static final String DEVICE_MAKER = "dmk";
    static final String DEVICE_MODEL = "dmd";
    static final String DEVICE_TYPE = "dt";
    static final String OPERATING_SYSTEM = "os";
    static final String OS_VERSION = "osv";
    static final String CARRIER = "ca";
    static final String SDK_CHANNEL_ID = "cci";
    static final String CP_ID = "ac";// 渠道
    static final String REQ_SCENE = "scene";
    static final String REFRESH_TYPE = "refresh";//刷新类型，顶部刷新传1，底部加载传2，其他传0


    /**
     * Loaded lazily from preferences on first use and then shared across all calls. Access goes
     * through the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;
    /**
     * 请求场景
     */
    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * 0: 默认场景
     */
    public static final int SCENE_DEFAULT = 0;
    /**
     * 1: api请求场景
     */
    public static final int SCENE_API_MIXED = 1;

    /**
     * Query pairs are added in the order they appear in the URL. refreshType must not be null,
     * because convertRefreshType calls equals on it.
     */
    public InfoStreamListGetService(Context context, String posId, String channelId, int adTag, String sdkChannel, int page, int dayPage, int size, int scene,String refreshType) {
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, posId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, DataCache.getDensityDpiSize(context)));
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, DeviceUtils.getAndroidId(context)));
        mUrlParams.add(new BasicNameValuePair(IMSI, DataCache.getIMSI(context)));
        mUrlParams.add(new BasicNameValuePair(ODIN, DeviceUtils.getODIN1(context)));
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(NetWorkUtils.getNetworkType(context))));
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, context.getPackageName()));
        mUrlParams.add(new BasicNameValuePair(MAC, DeviceUtils.getMacFromHardware()));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION)); // 新版本
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, DeviceUtils.getSerialNumber()));
        final int screenWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(screenWidth))); // 屏幕宽度
        // The ad height is derived from the width. For example, width 1080 gives 1080 × 0.557047 =
        // 601.6, truncated to 601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int)(screenWidth * 0.557047F)))); // 按屏幕宽度计算的广告高度
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker()))); // 手机制造商
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel()))); // 手机型号
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1))); // 设备类型，电话
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android")); // 手机操作系统
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion()))); // 操作系统版本
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext))); // 运营商名称
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannel)); // sdk渠道id
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(adTag))); //adTag==渠道id
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * 把刷新类型转换为请求参数值
     */
    private int convertRefreshType(String type){
        // Any string other than the two known values, including an empty one, maps to 0.
        if(type.equals("top_refresh")){
            return 1;
        }
        if(type.equals("bottom_load")){
            return 2;
        }
        return 0;
    }

    private static final String CURRENT_DAY_PAGE_KEY = "current_day_page";
    /**
     * 下一个请求的页数
     * @param channelId
     * @return
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Day index since the epoch in UTC. For example, 1.5 days of milliseconds floors to day 1.
        final int currentDay = (int)Math.floor(System.currentTimeMillis()/oneDayTimeMills);
        Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage currPage = currentDayPageMap.get(channelId);
        // On the same day for a known channel, the counter advances and the new value is returned.
        // The first call of a day returns 0 and the next call returns 1.
        if(currPage!=null && currPage.day == currentDay){
            currPage.page++;
            String jsonString = CurrentDayPage.mapToJson(currentDayPageMap);
            // If serialization fails, nothing is saved, so the stored value falls behind the
            // in-memory map.
            if(jsonString!=null){
                InfoStreamPreferences.getInstance(context).setStringPreferences(CURRENT_DAY_PAGE_KEY, jsonString);
            }
            DebugLogUtil.d(LOG_TAG,"getCurrentDayPage channelId:"+channelId+", "+currentDayPageMap);
            return currPage.page;
        }
        // An unknown channel, or a stored day that is not today, resets that channel to page 0.
        currPage = new CurrentDayPage(currentDay,0);
        currentDayPageMap.put(channelId,currPage);

        String jsonString = CurrentDayPage.mapToJson(currentDayPageMap);
        if(jsonString!=null){
            InfoStreamPreferences.getInstance(context).setStringPreferences(CURRENT_DAY_PAGE_KEY, jsonString);
        }
        DebugLogUtil.d(LOG_TAG,"getCurrentDayPage channelId:"+channelId+", "+currentDayPageMap);
        return 0;
    }

    /**
     * Reads preferences only when the cache is empty. The default "{}" yields an empty map.
     */
    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if(sCurrentDayPageMap==null){
            String jsonString = InfoStreamPreferences.getInstance(context).getStringPreferences(CURRENT_DAY_PAGE_KEY,"{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(jsonString);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Day index and last handed-out page for one channel. The SerializedName keys "day" and "page"
     * fix the field names in the persisted JSON.
     */
    private static class CurrentDayPage{
        @SerializedName("day")
        int day = -1;
        @SerializedName("page")
        int page = -1;

        public CurrentDayPage(int day,int page) {
            this.day = day;
            this.page = page;
        }
        public static Map<String, CurrentDayPage> fromJson(String jsonString){
            return PrireRaStream.GSON.fromJson(jsonString,new  TypeToken<Map<String , CurrentDayPage>>(){}.getType());
        }
        /**
         * Returns null instead of throwing, so callers can skip writing to preferences.
         */
        @Nullable
        public static <T> String mapToJson(Map<String,T> map) {
            String jsonString = null;
            try{
                jsonString = PrireRaStream.GSON.toJson(map);
            }catch (Exception e){
                DebugLogUtil.d(LOG_TAG,"CurrentDayPage.mapToJson Exception:"+e);
            }
            return jsonString;
        }

        @Override
        public String toString() {
            return "CurrentDayPage{" +
                    "day=" + day +
                    ", page=" + page +
                    '}';
        }
    }


    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // The raw body is logged before the emptiness check, so an empty response is logged as
        // well.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        if (TextUtils.isEmpty(result.resultJsonString)) {
            throw new NetException(5);
        }

        try {
            Gson gson = new Gson();
            InfoStreamListResponse response = gson.fromJson(result.resultJsonString, InfoStreamListResponse.class);
            // Runs inside the try block, so a failure here, such as a missing data list, is also
            // wrapped as NetException code 5.
            removeExistExposureAD(response);
            return response;
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
    }

    /**
     * For each item with flag 1 that already has a recorded exposure, the record is removed
     * through StatisticsMonitorUtil. The list itself is not changed.
     */
    private void removeExistExposureAD(InfoStreamListResponse response) {
        for (int i = 0; i < response.getData().size(); i++) {
            final InfoStreamNewsBean bean = response.getData().get(i);
            if ((bean.getFlag() == 1) && StatisticsMonitorUtil.hasExposureInfoBean(bean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(bean);
            }
        }
    }


}
