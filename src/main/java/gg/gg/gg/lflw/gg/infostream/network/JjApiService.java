/*
 * Base for services whose requests carry a shared set of client-identifying URL parameters and a
 * User-Agent header, all filled in once in the constructor. It reads app id, channel, encoded
 * device id, version, model, SDK level, time, language, MCC and network type, then signs a subset
 * of them with getSign. Subclasses build on the same mHeaders and mUrlParams lists from
 * BaseService.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import android.content.Context;
import android.os.Build;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.UserAgentCacheUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.MD5Util;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

/**
 * 服务端接口实现，公共参数是通用的
 * @param <T> 返回值类型
 */
public abstract class JjApiService<T> extends BaseService<T> {
    protected Context mContext;

    /**
     * Every value is captured at construction, so the timestamp and network type reflect when the
     * service object was created, not when its request is sent.
     */
    public JjApiService(Context context) {
        mContext = context;

        mHeaders.add(new BasicNameValuePair("User-Agent",
                UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        // app id
        String appID = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appID));

        //ch
        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));

        // u
        String userID = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, userID));

        // v
        String versionName = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, versionName));

        // m
        String modelName = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, modelName));

        // d
        String deviceName = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, deviceName));

        // t
        long timeStamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timeStamp)));

        // s
        String sign = getSign(userID, versionName, modelName, deviceName, String.valueOf(timeStamp), appID);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));

        // av
        String aarVer = "1.34.18";
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, aarVer));

        // f
        int from = MakeUrlHelper.FROM;
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(from)));

        // 语言
        String nativeLocale = Locale.getDefault().getLanguage();
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, nativeLocale));

        String mcc = DataCache.getMcc(context);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));

        int netWork = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(netWork)));
    }

    static final String APP_ID = "aid";
    static final String CHANNEL = "ch";
    static final String USER_ID = "u";
    static final String CLIENT_VERSION = "v";
    static final String MODEL = "m";
    static final String DEVICE = "d";
    static final String TIMESTAMP = "t";
    static final String SIGN = "s";
    static final String AAR_VERSION = "av";
    static final String REQUEST_FROM = "f";
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";

    static final String SIGN_DIVIDER = "&";

    /**
     * Joins the values with & only between neighbours, so there is no trailing divider, and
     * returns the MD5 of the result; for example getSign("a", "b", "c") hashes "a&b&c". A null
     * value is appended as the text "null" by StringBuilder.
     */
    static String getSign(String... params) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            s.append(params[i]);
            if (i < params.length - 1) {
                s.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(s.toString());
    }
}
