/*
 * Builds the query-parameter maps sent with each network request. Each public builder collects
 * request-specific entries into a CustomArrayMap and hands it, with the current time, to
 * getBaseQueryV2025 or getBaseQuery, which merge it with common parameters. getBaseQueryV2025
 * delegates to CommonParams.createCommonParams and then adds the SDK version and package, while
 * getBaseQuery also adds app, device and locale fields plus an MD5 signature over several of them.
 * The builders read shared app state (cached device data, carrier, last known location) at call
 * time, so two calls can give different maps.
 */
package com.smart.system.infostream.network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.LocationManager2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * des：所有网络请求接口参数
 */
public class Constants {
    final static String TAG = "Constants";

    /**
     * Maps the refresh kind to a number: "top_refresh" gives 1, "bottom_load" gives 2 and any
     * other text gives 0; a null type throws NullPointerException because equals is called on it.
     */
    private static int convertRefreshType(String type) {
        if (type.equals("top_refresh")) {
            return 1;
        } else if (type.equals("bottom_load")) {
            return 2;
        }
        return 0;
    }

    /**
     * Uses the current time and no request-specific entries.
     */
    public static Map<String, String> getBaseQuery() {
        return getBaseQuery(TimeUtils.currentTimeMillis(), null);
    }

    public static Map<String, String> getBaseQueryV2025() {
        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), null);
    }


    /**
     * ac is converted to text only when non-null, so an absent ac reaches addEntryIfNotNull as
     * null.
     */
    public static Map<String, String> getDrawVideoBaseQuery(String key, Integer ac, Integer page, String cci) {
        final CustomArrayMap<String, String> data = new CustomArrayMap<>();
        data.addEntryIfNotNull("page", String.valueOf(page));
        data.addEntryIfNotNull("ac", ac != null ? String.valueOf(ac):null);
        data.addEntryIfNotNull("scene", key);
        data.addEntryIfNotNull("cci", cci);

        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), data);
    }

    /**
     * Collects paging, screen, device, carrier, channel, scene and refresh fields, plus optional
     * hidden ids and location, then merges them through getBaseQueryV2025 with the current time.
     */
    public static Map<String, String> getNewsQuery(String pid, String cid, int ac, String cci, boolean sf, int page,
                                                   int dpage, int size, int scene, String refreshType, List<String> hids) {
        final CustomArrayMap<String, String> data = new CustomArrayMap<>();
        final Context appCtx = PrireRaStream.getAppCtx();
        data.addEntryIfNotNull("pid", pid);
        data.addEntryIfNotNull("cid", cid);
        data.addEntryIfNotNull("page", String.valueOf(page));
        data.addEntryIfNotNull("dpage", String.valueOf(dpage));
        data.addEntryIfNotNull("size", String.valueOf(size));
        data.addEntryIfNotNull("ss", DataCache.getDensityDpiSize(appCtx));
        data.addEntryIfNotNull("sv", "3");
        data.addEntryIfNotNull("dsv", "7");

        int screeWidth = DeviceUtils.getScreenWidth(appCtx);
        data.addEntryIfNotNull("adw", String.valueOf(screeWidth));
        // adh is derived from the screen width and truncated to int: a 1080-pixel width gives 1080
        // * 0.557047 = 601.61, sent as "601".
        data.addEntryIfNotNull("adh", String.valueOf((int) (screeWidth * 0.557047f)));

        data.addEntryIfNotNull("dmk", String.valueOf(DeviceUtils.getDeviceMaker()));
        data.addEntryIfNotNull("dmd", String.valueOf(DeviceUtils.getDeviceModel()));
        data.addEntryIfNotNull("dt", String.valueOf(1));
        data.addEntryIfNotNull("ca", NetWorkUtils.getProvidersName(appCtx));
        data.addEntryIfNotNull("cci", cci);
        data.addEntryIfNotNull("ac", String.valueOf(ac));
        data.addEntryIfNotNull("scene", String.valueOf(scene));
        // refreshType must not be null, since convertRefreshType calls equals on it.
        data.addEntryIfNotNull("refresh", String.valueOf(convertRefreshType(refreshType)));
        data.addEntryIfNotNull("sf", sf ? "1" : "0");
        // hids is sent only for a non-empty list, joined with commas, so ["a", "b"] becomes "a,b".
        if(!CommonUtils2.isEmpty(hids)){
            data.addEntryIfNotNull("hids", String.join(",", hids));
        }

        // prov, city and dist are added only when LocationManager2 has a location; otherwise they
        // are left out.
        LocationBean locationBean = LocationManager2.getInstance().getLocation();
        if (locationBean != null) {
            data.addEntryIfNotNull("prov", locationBean.getProvince());
            data.addEntryIfNotNull("city", locationBean.getCity());
            data.addEntryIfNotNull("dist", locationBean.getDistrict());
        }
        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), data);
    }

    public static Map<String, String> getRelationBaseQuery(@Nullable String relationType, String id) {
        PrireRaStream.getAppCtx();
        final CustomArrayMap<String, String> data = new CustomArrayMap<>();
        data.addEntryIfNotNull("dsv", "3");
        data.addEntryIfNotNull("cid", id);
        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), data);
    }

    /**
     * Joins the values with "&" in the given order and returns their MD5 digest, so values a, b, c
     * are hashed as "a&b&c" and reordering the arguments changes the signature.
     */
    private static String getSign(String... strings) {
        String src = String.join("&", strings);
        return MD5Util.getMD5String(src);
    }

    /**
     * 获取新闻频道数据参数
     */
    public static Map<String, String> newGetChannelsQuery() {
        final CustomArrayMap<String, String> data = new CustomArrayMap<>();
        data.addEntryIfNotNull("sdks", "33,34,41,42,43,46,102");
        data.addEntryIfNotNull("sm", "1");
        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), data);
    }

    public static Map<String, String> newGetSearchResultQuery() {
        final CustomArrayMap<String, String> data = new CustomArrayMap<>();
        data.addEntryIfNotNull("dsv", "1");
        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), data);
    }

    private static boolean useDefaultSdksParams(String version) {
        long tmpCode = versionNameToCode(version);
        return tmpCode >= 2025001L && tmpCode < 2049005L;
    }


    /**
     * Computes major * 1000000 + minor * 1000 + patch, so "2.66.6" gives 2066006. Null, a name
     * without exactly three parts, or a part Integer.parseInt rejects all yield 0, since the
     * exception is caught and versionCode keeps its initial value.
     */
    public static long versionNameToCode(String versionName) {
        long versionCode = 0;
        try {
            if (versionName != null) {
                String[] versionStrings = versionName.split("\\.");
                if (versionStrings.length == 3) {
                    long[] versions = new long[versionStrings.length];

                    for (int i = 0; i < versionStrings.length; i++) {
                        versions[i] = Integer.parseInt(versionStrings[i]);
                    }
                    versionCode = versions[0] * 1000000L +
                            versions[1] * 1000L +
                            versions[2];
                }
            }
        } catch (Exception e) {
            // 转换失败
        }

        return versionCode;
    }


    /**
     * The caller's entries are copied first; the app, device, time, signature, SDK, source and
     * locale fields are added after them, and the whole map goes to
     * CommonParams.createCommonParams with the same timestamp.
     */
    public static Map<String, String> getBaseQuery(long timestamp, Map<String, String> data) {
        final CustomArrayMap<String, String> params = new CustomArrayMap<>();
        if (data != null) {
            params.putAll(data);
        }
        final Context appCtx = PrireRaStream.getAppCtx();
        final String aid = DataCache.getAppId();
        final String u = DataCache.getEncodedIMEI(appCtx);
        final String v = DeviceInfoUtils.getAppVersionWithEnv(appCtx, true);
        final String m = DeviceUtils.getDeviceName();
        final String d = String.valueOf(Build.VERSION.SDK_INT);
        final String t = String.valueOf(timestamp);
        // The signature covers u, v, m, d, t and aid in that order, and t is the timestamp also
        // passed to createCommonParams, so the signed time matches the one in the common params.
        final String s = getSign(u, v, m, d, t, aid);

        params.addEntryIfNotNull("aid", aid);
        params.addEntryIfNotNull("u", u);
        params.addEntryIfNotNull("v", v);
        params.addEntryIfNotNull("m", m);
        params.addEntryIfNotNull("d", d);
        params.addEntryIfNotNull("t", t);
        params.addEntryIfNotNull("s", s);
        params.addEntryIfNotNull("sdkv", "2.66.6");
        params.addEntryIfNotNull("sdkp", "com.smart.system.infostream");
        params.addEntryIfNotNull("f", String.valueOf(MakeUrlHelper.FROM));
        params.addEntryIfNotNull("lan", Locale.getDefault().getLanguage());
        params.addEntryIfNotNull("mcc", DataCache.getMcc(appCtx));

        return CommonParams.createCommonParams(timestamp, params);
    }

    /**
     * Computes no signature of its own: the caller's entries go straight into
     * CommonParams.createCommonParams, and only the SDK version and package are added to its
     * result.
     */
    public static Map<String, String> getBaseQueryV2025(long timestamp, Map<String, String> data) {
        final CustomArrayMap<String, String> params = new CustomArrayMap<>();
        params.putAll(CommonParams.createCommonParams(timestamp, data));
        PrireRaStream.getAppCtx();

        params.addEntryIfNotNull("sdkv", "2.66.6");
        params.addEntryIfNotNull("sdkp", "com.smart.system.infostream");
        return params;
    }
}
