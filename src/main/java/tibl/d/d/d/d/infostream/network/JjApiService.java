/*
 * Base for services whose requests carry a shared set of app and device query parameters and a
 * user agent header. The constructor collects all of these once into the inherited header and
 * parameter lists. Subclasses still supply the URL and the parsing. The parameters include an
 * uppercase MD5 signature over a fixed subset of the other values.
 */
package tibl.d.d.d.d.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.sdk.core.lib.base.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {
    /**
     * Kept for subclasses. The constructor reads its own context-dependent values from the passed
     * context, but it reads the user agent from the application context.
     */
    protected Context mContext;
    static final String APP_ID = "aid";
    static final String CHANNEL = "ch";
    static final String REQUEST_FROM = "f";
    static final String DEVICE = "d";
    static final String MODEL = "m";
    static final String AAR_VERSION = "av";
    static final String USER_ID = "u";
    static final String CLIENT_VERSION = "v";
    static final String NETWORK_TYPE = "n";
    static final String TIMESTAMP = "t";
    static final String SIGN = "s";
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    static final String SIGN_DIVIDER = "&";

    public JjApiService(Context context) {
        mContext = context;
        mHeaders.add(new BasicNameValuePair(HTTP.USER_AGENT, UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));
        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));
        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));
        String uid = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, uid));
        String clientVersion = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, clientVersion));
        String model = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, model));
        String device = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, device));
        // The timestamp is taken once, so the t parameter and the value folded into the signature
        // are identical. A service object used later still sends this construction time.
        long now = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(now)));
        // The signature covers uid, client version, model, SDK level, timestamp and app id in that
        // order. Changing the order or any of these values gives a different hash.
        String sign = getSign(uid, clientVersion, model, device, String.valueOf(now), appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));
        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Puts the divider only between values, so ("a","b","c") becomes "a&b&c" before hashing. A
     * null element is appended as the text null by StringBuilder.
     */
    static String getSign(String... data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            sb.append(data[i]);
            if (i < data.length - 1) {
                sb.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(sb.toString());
    }
}
