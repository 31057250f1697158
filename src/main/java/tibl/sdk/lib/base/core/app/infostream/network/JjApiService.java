/*
 * Base for services whose requests all carry the same User-Agent header and a fixed set of query
 * parameters. The constructor fills mHeaders and mUrlParams once, so the timestamp and signature
 * are fixed when the service object is built, not when it is sent. The signature is an MD5 over u,
 * v, m, d, t and aid joined with "&", then upper-cased.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.d.d.d.d.a.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.a.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {
    protected Context mContext;

    static final String APP_ID = "aid";
    static final String USER_ID = "u";
    static final String CLIENT_VERSION = "v";
    static final String MODEL = "m";
    static final String TIMESTAMP = "t";
    static final String SIGN = "s";
    static final String DEVICE = "d";
    static final String CHANNEL = "ch";
    static final String AAR_VERSION = "av";
    static final String REQUEST_FROM = "f";
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";

    static final String SIGN_DIVIDER = "&";

    public JjApiService(Context ctx) {
        super();
        this.mContext = ctx;
        // The User-Agent comes from the application context held by PrireRaStream, not from the
        // ctx argument.
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        String aid = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, aid));
        String ch = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, ch));
        String u = DataCache.getEncodedIMEI(ctx);
        mUrlParams.add(new BasicNameValuePair(USER_ID, u));
        String v = DataCache.getVersionName(ctx);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, v));
        String m = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, m));
        String d = String.valueOf(android.os.Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, d));

        // This single clock read feeds both the t parameter and the signature, so the two values
        // always match.
        long t = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(t)));

        // The argument order defines the signed string; for example u=abc, v=1.0, m=X1, d=30,
        // t=1000, aid=7 is hashed as "abc&1.0&X1&30&1000&7".
        String s = getSign(u, v, m, d, String.valueOf(t), aid);
        // Upper-casing uses the default locale, so the s parameter differs from the raw MD5 string
        // returned by getSign.
        mUrlParams.add(new BasicNameValuePair(SIGN, s.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        String language = Locale.getDefault().getLanguage();
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, language));

        String mcc=DataCache.getMcc(ctx);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));
        int networkType= NetWorkUtils.getNetworkType(ctx);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Joins the values with "&" between them and no trailing divider, so ("a","b","c") becomes
     * "a&b&c" before hashing; a null value is appended as the text "null" by StringBuilder.
     */
    static String getSign(String... paramValues) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paramValues.length; i++) {
            builder.append(paramValues[i]);
            if (i < paramValues.length - 1) {
                builder.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(builder.toString());
    }
}
