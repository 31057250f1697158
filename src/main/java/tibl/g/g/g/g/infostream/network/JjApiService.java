/*
 * Base for API services that share one set of request headers and query parameters, all added in
 * the constructor to the inherited mHeaders and mUrlParams lists. Every subclass instance carries
 * a User-Agent header and the app id, channel, encoded device id, version, model, OS level,
 * timestamp, a signature over several of these, the SDK version, request source, language, MCC and
 * network type.
 */
package tibl.g.g.g.g.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.common.util.MD5Util;

/**
 * 接口基类
 */
public abstract class JjApiService<T> extends BaseService<T> {

    /**
     * Short query parameter names as they appear in the URL.
     */
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";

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

    static final String SIGN_DIVIDER = "&";

    protected Context mContext;

    public JjApiService(Context ctx) {
        mContext = ctx;

        //header
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        //公共参数
        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));
        String ch = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, ch));
        String u = DataCache.getEncodedIMEI(mContext);
        mUrlParams.add(new BasicNameValuePair(USER_ID, u));
        String v = DataCache.getVersionName(mContext);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, v));

        String m = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, m));
        String d = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, d));

        // Taken once per instance, so the timestamp and the signature reflect construction time,
        // not the moment the request is sent.
        long t = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(t)));
        // Signs the user id, version, model, OS level, timestamp and app id in that order;
        // changing the members or their order changes the signature.
        String s = getSign(u, v, m, d, String.valueOf(t), appId);
        // Upper-cased with the default locale before being added.
        mUrlParams.add(new BasicNameValuePair(SIGN, s.toUpperCase(Locale.getDefault())));
        //SDK 版本号
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        //SDK来源
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        //语言
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        //Mcc
        String mcc = DataCache.getMcc(mContext);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));
        //网络状态
        int network = NetWorkUtils.getNetworkType(mContext);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(network)));
    }

    /**
     * Joins params with & only between items and returns the MD5 of the result through MD5Util;
     * for example, ("a","b","c") hashes "a&b&c". A null param is appended as the text "null".
     */
    static String getSign(String... params) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            stringBuilder.append(params[i]);
            if (i < params.length - 1) {
                stringBuilder.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(stringBuilder.toString());
    }

}
