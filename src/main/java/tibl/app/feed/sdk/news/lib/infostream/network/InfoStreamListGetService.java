/*
 * Builds and sends the info stream list request, and also keeps a per-channel page counter for the
 * current day. The constructor puts paging arguments, device and network details, the package name
 * and the request scene into mUrlParams in a fixed order, which BaseService encodes after the list
 * path. parserJson turns the reply into an InfoStreamListResponse and then drops stored exposure
 * records for items with flag 1. The static getCurrentDayPage keeps a channel-to-counter map in
 * memory and mirrors it to preferences.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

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

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.app.feed.sdk.news.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.app.feed.sdk.news.lib.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.StatisticsMonitorUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.sdk.news.infostream.R;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {

    private static final String LOG_TAG = "InfoStreamListGetService";

    private static final String NEW_VERSION = "3";

    /**
     * Values for the scene argument, which is sent as the scene parameter.
     */
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;

    /**
     * Each parameter is added exactly once, so the query follows this order. String arguments are
     * passed as they are, and refreshType must not be null because convertRefreshType calls equals
     * on it.
     */
    public InfoStreamListGetService(Context context, String positionId, String channelId, int cpId, String sdkChannelId,
                                    int page, int dayPage, int size, @ReqScene int scene, String refreshType) {

        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, positionId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, channelId));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dayPage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));
        // Device values are read when the service is constructed, so each service object reflects
        // the device state at that moment.
        String mDensityDpiSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, mDensityDpiSize));
        String mAndroidId = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, mAndroidId));
        String mIMSI = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, mIMSI));
        String mODIN = DeviceUtils.getODIN1(context);
        mUrlParams.add(new BasicNameValuePair(ODIN, mODIN));
        int mNetworkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(mNetworkType)));
        String mPackageName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, mPackageName));
        String mMAC = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, mMAC));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        String mSerialNo = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, mSerialNo));
        int mWidth = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(mWidth)));
        // Height is derived from the screen width and truncated to an int: a width of 1080 gives
        // 0.557047 × 1080 = 601.61, which is sent as adh=601.
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (0.557047F * mWidth))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(cpId)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(scene)));
        // The refresh type is sent as the numeric code from convertRefreshType, not as the raw
        // string.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps the exact strings top_refresh to 1 and bottom_load to 2; any other string, including a
     * different letter case, gives 0.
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

    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result) throws NetException {

        DebugLogUtil.d(LOG_TAG, "parserJson: " + result.resultJsonString);
        // An empty body skips parsing and falls through to the NetException with code 5 at the
        // end.
        if (!TextUtils.isEmpty(result.resultJsonString)) {
            InfoStreamListResponse mInfoStreamListBean = null;
            try {
                // Parsing and the exposure cleanup share one try block. A null parse result or a
                // missing data list makes removeExistExposureAD throw, so those cases also surface
                // as NetException with the cause attached.
                mInfoStreamListBean = new Gson().fromJson(result.resultJsonString,
                        InfoStreamListResponse.class);
                //去除已上报过曝光的广告流
                removeExistExposureAD(mInfoStreamListBean);
            } catch (Exception parseException) {
                DebugLogUtil.d(LOG_TAG, parseException + "parse json is error ");
                throw new NetException(5, 0, parseException);
            }
            return mInfoStreamListBean;
        }

        throw new NetException(5);
    }

    /**
     * For each item with flag 1 that StatisticsMonitorUtil already holds an exposure record for,
     * that record is removed. The response itself is not changed.
     */
    private void removeExistExposureAD(InfoStreamListResponse infoStreamListBean) {
        InfoStreamNewsBean bean;
        for (int i = 0; i < infoStreamListBean.getData().size(); i++) {
            bean = infoStreamListBean.getData().get(i);
            if (bean.getFlag() == 1) {
                if (StatisticsMonitorUtil.hasExposureInfoBean(bean)) {
                    StatisticsMonitorUtil.removeExposureInfoBean(bean);
                }
            }
        }
    }

    /**
     * Query parameter keys used by the constructor; these short names are what appear in the URL.
     */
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
    static final String OPERATING_SYSTEM = "os";
    static final String OS_VERSION = "osv";
    static final String CARRIER = "ca";
    static final String SDK_CHANNEL_ID = "cci";
    static final String SIZE = "size";
    static final String POSITION_ID = "pid";
    static final String CHANNEL_ID = "cid";
    static final String CP_ID = "ac";
    static final String REQ_SCENE = "scene";
    static final String PAGE = "page";
    static final String DAY_PAGE = "dpage";
    static final String REFRESH_TYPE = "refresh";

    /**
     * Loaded lazily from preferences on first use and treated as the current state afterwards. It
     * is only touched inside the synchronized getCurrentDayPage, which writes it back after every
     * change.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * Advances the counter for channelId and returns it. The day is the number of whole UTC days
     * since the epoch, so the counter resets at UTC midnight. For example, the first call of a day
     * stores and returns 0, the next two calls return 1 and 2, and the first call on the following
     * day returns 0 again.
     */
    public synchronized static int getCurrentDayPage(Context context, String channelId) {
        int currentDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        Map<String, CurrentDayPage> mapPages = getCurrentDayPageMap(context);
        CurrentDayPage dayPage = mapPages.get(channelId);
        if (dayPage != null && dayPage.day == currentDay) {
            dayPage.page += 1;
        } else {
            mapPages.put(channelId, new CurrentDayPage(currentDay, 0));
        }
        // If serialisation fails, the in-memory map keeps the new value but preferences keep the
        // old one, so after a restart the counter resumes from the last saved state.
        String jsonString = CurrentDayPage.mapToJson(mapPages);
        if (jsonString != null) {
            InfoStreamPreferences.getInstance(context).setStringPreferences("current_day_page", jsonString);
        }
        DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + mapPages);
        // dayPage still refers to the entry found before the update, which was incremented in
        // place if it matched today; in every other case the new entry's page is 0.
        return dayPage == null || dayPage.day != currentDay ? 0 : dayPage.page;
    }

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            // Defaults to an empty JSON object, so the first run starts with an empty map.
            String jsonPages = InfoStreamPreferences.getInstance(context).getStringPreferences("current_day_page", "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(jsonPages);
        }
        return sCurrentDayPageMap;
    }

    /**
     * Per-channel record of the day index and the page count within that day, stored as JSON with
     * the keys day and page.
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
         * Returns null instead of throwing when Gson cannot serialise the map; getCurrentDayPage
         * then skips saving.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> map) {
            String jsonString = null;
            try {
                jsonString = PrireRaStream.GSON.toJson(map);
            } catch (Exception e) {
                DebugLogUtil.d(LOG_TAG, "CurrentDayPage.mapToJson Exception:" + e);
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

    /**
     * Source retention means the annotation leaves nothing in compiled classes. It only marks
     * scene parameters here and in InternetManager.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }

    /**
     * Milliseconds in a day (86,400,000), held as a double so the division in getCurrentDayPage
     * keeps its fraction until Math.floor.
     */
    private static final double oneDayTimeMills = 24 * 60 * 60 * 1000D;

}
