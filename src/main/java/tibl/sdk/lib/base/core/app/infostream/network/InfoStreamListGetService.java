/*
 * Builds and sends the feed list request and parses its reply. The constructor fills the inherited
 * mUrlParams with paging arguments and device, network and screen details, which BaseService
 * encodes into the query when getData runs. parserJson turns the body into an
 * InfoStreamListResponse and clears stored exposure records for ad items in it. Separately, a
 * static, synchronized per-channel day-page counter is kept in memory and mirrored as JSON in
 * InfoStreamPreferences, resetting to 0 whenever the day changes.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.sdk.lib.base.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.base.core.app.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.a.infostream.common.util.StatisticsMonitorUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.base.core.infostream.R;

public class InfoStreamListGetService extends JjApiService<InfoStreamListResponse> {
    /**
     * Allowed values for the scene query parameter, checked only at compile time through the
     * source-retained ReqScene annotation.
     */
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_API_MIXED = 1;
    @IntDef({SCENE_DEFAULT, SCENE_API_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReqScene {
    }
    private static final String LOG_TAG = "InfoStreamListGetService";
    /**
     * Loaded lazily from preferences on first use and then kept for the life of the process; it is
     * only reached through the synchronized getCurrentDayPage.
     */
    private static Map<String, CurrentDayPage> sCurrentDayPageMap;

    /**
     * Query parameter keys, package-private so other classes in this package can read them.
     */
    static final String POSITION_ID = "pid";
    static final String CHANNEL_ID = "cid";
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
    static final String AD_WIDTH = "adw";
    static final String AD_HEIGHT = "adh";
    static final String DEVICE_MAKER = "dmk";
    static final String DEVICE_MODEL = "dmd";
    static final String DEVICE_TYPE = "dt";
    static final String OPERATING_SYSTEM = "os";
    static final String OS_VERSION = "osv";
    static final String CARRIER = "ca";
    static final String SDK_CHANNEL_ID = "cci";
    static final String CP_ID = "ac";
    static final String REQ_SCENE = "scene";
    static final String REFRESH_TYPE = "refresh"; //刷新类型:普刷：0;顶刷：1; 底部加载更多：2

    private static final String NEW_VERSION = "3";

    /**
     * Every argument and lookup is added in a fixed order, which the encoded query keeps because
     * mUrlParams is a list. flag is sent under the ac key and sdkChannelId under cci.
     */
    public InfoStreamListGetService(Context context, String pid, String cid,
                                    int flag, String sdkChannelId, int page,
                                    int dpage, int size, @ReqScene int reqScene,
                                    String refreshType) {
        super(context);
        mUrlParams.add(new BasicNameValuePair(POSITION_ID, pid));
        mUrlParams.add(new BasicNameValuePair(CHANNEL_ID, cid));
        mUrlParams.add(new BasicNameValuePair(PAGE, String.valueOf(page)));
        mUrlParams.add(new BasicNameValuePair(DAY_PAGE, String.valueOf(dpage)));
        mUrlParams.add(new BasicNameValuePair(SIZE, String.valueOf(size)));

        String screenSize = DataCache.getDensityDpiSize(context);
        mUrlParams.add(new BasicNameValuePair(SCREEN_SIZE, screenSize));
        String aid = DeviceUtils.getAndroidId(context);
        mUrlParams.add(new BasicNameValuePair(ANDROID_ID, aid));
        String imsi = DataCache.getIMSI(context);
        mUrlParams.add(new BasicNameValuePair(IMSI, imsi));

        String odin = DeviceUtils.getODIN1(context);

        mUrlParams.add(new BasicNameValuePair(ODIN, odin));
        int netType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK, String.valueOf(netType)));
        String pkgName = context.getPackageName();
        mUrlParams.add(new BasicNameValuePair(PKG_NAME, pkgName));
        String mac = DeviceUtils.getMacFromHardware();
        mUrlParams.add(new BasicNameValuePair(MAC, mac));
        mUrlParams.add(new BasicNameValuePair(SUPPORT_VERSION, NEW_VERSION));
        String sn = DeviceUtils.getSerialNumber();
        mUrlParams.add(new BasicNameValuePair(SERIAL_NO, sn));
        // adw is DeviceUtils.getScreenWidth, and adh is that width times 0.557047, truncated; a
        // width of 1080 gives 601.61, so adh=601.
        int adw = DeviceUtils.getScreenWidth(mContext);
        mUrlParams.add(new BasicNameValuePair(AD_WIDTH, String.valueOf(adw)));
        mUrlParams.add(new BasicNameValuePair(AD_HEIGHT, String.valueOf((int) (adw * 0.557047F))));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MAKER, String.valueOf(DeviceUtils.getDeviceMaker())));
        mUrlParams.add(new BasicNameValuePair(DEVICE_MODEL, String.valueOf(DeviceUtils.getDeviceModel())));
        // Device type and operating system are constants, sent as 1 and "Android" on every
        // request.
        mUrlParams.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(1)));
        mUrlParams.add(new BasicNameValuePair(OPERATING_SYSTEM, "Android"));
        mUrlParams.add(new BasicNameValuePair(OS_VERSION, String.valueOf(DeviceUtils.getAndroidOsVersion())));
        mUrlParams.add(new BasicNameValuePair(CARRIER, NetWorkUtils.getProvidersName(mContext)));
        mUrlParams.add(new BasicNameValuePair(SDK_CHANNEL_ID, sdkChannelId));
        mUrlParams.add(new BasicNameValuePair(CP_ID, String.valueOf(flag)));
        mUrlParams.add(new BasicNameValuePair(REQ_SCENE, String.valueOf(reqScene)));
        // refreshType must not be null, since convertRefreshType calls equals on it.
        mUrlParams.add(new BasicNameValuePair(REFRESH_TYPE, String.valueOf(convertRefreshType(refreshType))));
    }

    /**
     * Maps "top_refresh" to 1 and "bottom_load" to 2. Any other string, including an empty one,
     * maps to 0, matching the codes noted on REFRESH_TYPE.
     */
    private int convertRefreshType(String refreshType) {
        int convertType;
        if (refreshType.equals("top_refresh")) {
            convertType = 1;
        } else if (refreshType.equals("bottom_load")) {
            convertType = 2;
        } else {
            convertType = 0;
        }
        return convertType;
    }

    private static final String CURRENT_DAY_PAGE = "current_day_page";
    /**
     * Milliseconds in one day, held as a double so the division in getCurrentDayPage yields a
     * fractional day before flooring.
     */
    private static final double oneDayTimeMills = 3600 * 24 * 1000;

    /**
     * Returns the page counter for channelId within the current day: 0 on the first call of a day
     * and one higher on each later call that day. Every change is written back to preferences.
     */
    public static synchronized int getCurrentDayPage(Context context, String channelId) {
        // Day number since the epoch, with days starting at UTC midnight; 19000.4 days' worth of
        // milliseconds floors to 19000, so every call from that day shares one counter.
        int currDay = (int) Math.floor(System.currentTimeMillis() / oneDayTimeMills);
        Map<String, CurrentDayPage> currentDayPageMap = getCurrentDayPageMap(context);
        CurrentDayPage currentDayPage = currentDayPageMap.get(channelId);
        int currDayPage;
        // A missing entry, or one stored for a different day, starts over at page 0 for today.
        if (currentDayPage == null || currentDayPage.day != currDay) {//不存在或已经过期了
            currDayPage = 0;
            currentDayPageMap.put(channelId, new CurrentDayPage(currDay, currDayPage));
            String json = CurrentDayPage.mapToJson(currentDayPageMap);
            // If serialization fails, the in-memory map is still updated, but the stored
            // preference keeps its previous value.
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences(CURRENT_DAY_PAGE, json);
            }

            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);

        } else {
            // Increments the stored entry in place, so the map already holds the new value when it
            // is serialized below.
            currDayPage = currentDayPage.page;
            currDayPage++;

            currentDayPage.page = currDayPage;
            String json = CurrentDayPage.mapToJson(currentDayPageMap);
            if (json != null) {
                InfoStreamPreferences.getInstance(context).setStringPreferences(CURRENT_DAY_PAGE, json);
            }

            DebugLogUtil.d(LOG_TAG, "getCurrentDayPage channelId:" + channelId + ", " + currentDayPageMap);

        }

        return currDayPage;
    }

    private static Map<String, CurrentDayPage> getCurrentDayPageMap(Context context) {
        if (sCurrentDayPageMap == null) {
            // Defaults to "{}" when nothing is stored, which parses to an empty map.
            String dayPageMapJson = InfoStreamPreferences.getInstance(context).getStringPreferences(CURRENT_DAY_PAGE, "{}");
            sCurrentDayPageMap = CurrentDayPage.fromJson(dayPageMapJson);
        }
        return sCurrentDayPageMap;
    }


    //广告统计
    private void removeExistExposureAD(InfoStreamListResponse response) {
        // Does not drop items from the list. For each item whose flag is 1 and which
        // StatisticsMonitorUtil already records as exposed, it removes that record. A null data
        // list throws, which parserJson turns into a NetException.
        for (int i = 0; i < response.getData().size(); i++) {
            InfoStreamNewsBean infoStreamNewsBean = response.getData().get(i);
            if (infoStreamNewsBean.getFlag() == 1 &&
                    StatisticsMonitorUtil.hasExposureInfoBean(
                            infoStreamNewsBean)) {
                StatisticsMonitorUtil.removeExposureInfoBean(
                        infoStreamNewsBean);
            }
        }
    }

    /**
     * One channel's counter as stored in JSON: the day number it belongs to and the last page
     * handed out for it.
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
         * Reads the whole persisted map with the shared PrireRaStream.GSON; nothing here catches a
         * Gson exception on malformed JSON.
         */
        public static Map<String, CurrentDayPage> fromJson(String json) {
            Type type = new TypeToken<Map<String, CurrentDayPage>>() {
            }.getType();
            return PrireRaStream.GSON.fromJson(json, type);
        }

        /**
         * Returns null instead of throwing when serialization fails, and callers skip the
         * preference write in that case.
         */
        @Nullable
        public static <T> String mapToJson(Map<String, T> pageMap) {
            String json = null;
            try {
                json = PrireRaStream.GSON.toJson(pageMap);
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


    @Override
    protected String makeUrl() {
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_list_path);
    }

    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult result)
            throws NetException {
        // The raw body is logged before the empty check, unlike the config service, so an empty
        // reply still appears in the debug log.
        String response = result.resultJsonString;
        DebugLogUtil.d(LOG_TAG, "parserJson: " + response);

        if (TextUtils.isEmpty(response)) {
            // An empty or null body becomes NetException code 5.
            throw new NetException(5);
        }

        InfoStreamListResponse data = null;
        try {
            // Any exception from Gson, from a null parse result or from removeExistExposureAD is
            // rethrown as NetException code 5 with the cause attached.
            data = new Gson().fromJson(response, InfoStreamListResponse.class);

            removeExistExposureAD(data); //广告统计，去除重复上报
        } catch (Exception e) {
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            throw new NetException(5, 0, e);
        }
        return data;
    }
}
