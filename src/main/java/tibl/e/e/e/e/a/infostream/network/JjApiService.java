/*
 * Base for API requests. When constructed, it fills the inherited header and URL parameter lists
 * with shared values: a User-Agent header plus app, channel, user, version, device, time,
 * language, country-code and network parameters. It also adds a signature computed over six of
 * those values.
 */
package tibl.e.e.e.e.a.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {

    // 请求的参数key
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
    static final String NETWORK_TYPE = "n";
    static final String MCC = "mcc";
    static final String SIGN_DIVIDER = "&";

    protected Context mContext;

    public JjApiService(Context context) {
        mContext = context;

        //User-Agent
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));

        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));

        String imei = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, imei));

        String versionName = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, versionName));

        String model = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, model));

        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, osVersion));

        // The timestamp is taken when the service object is built, so that time is what gets
        // signed and sent.
        long timestamp = System.currentTimeMillis();
        String timestamp_mills = String.valueOf(timestamp);
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, timestamp_mills));

        // Signs imei, version name, model, OS level, timestamp and app id in exactly this order;
        // changing the order or any value changes the signature. The digest string is upper-cased
        // before it is added.
        String sign = getSign(imei, versionName, model, osVersion, timestamp_mills, appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));

        String aarVersion = "1.34.18";
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, aarVersion));

        // Same value as MakeUrlHelper.FROM.
        int fromSource = 8010000;
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(fromSource)));

        String lanCode = Locale.getDefault().getLanguage();
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, lanCode));

        String mcc = DataCache.getMcc(context);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));

        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Joins the values with "&" between them and no trailing divider, then returns the MD5 of the
     * result; for example, ("a", "b", "c") hashes "a&b&c". StringBuilder appends a null value as
     * the text "null".
     */
    static String getSign(String... param) {
        StringBuilder sb = new StringBuilder();
        int len = param.length;

        for (int i = 0; i < len; i++) {
            sb.append(param[i]);
            if (i < len - 1) {
                sb.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(sb.toString());
    }

}
