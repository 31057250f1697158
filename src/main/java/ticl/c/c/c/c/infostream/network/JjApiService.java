/*
 * Base for services whose requests carry a shared set of query parameters and a signature. The
 * constructor fills the inherited header and URL parameter lists once, reading identity, device
 * and locale values. It then derives a sign by joining six of those values with "&", hashing them
 * with MD5 and uppercasing the result. Subclasses build on these common parts.
 */
package ticl.c.c.c.c.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.lib.smart.system.sdk.infostream.common.network.utils.NetWorkUtils;
import ticl.lib.smart.system.sdk.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.lib.smart.system.sdk.infostream.common.util.DeviceUtils;
import ticl.app.core.lib.sdk.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {
    static final String MODEL = "m";
    static final String CLIENT_VERSION = "v";
    static final String TIMESTAMP = "t";
    static final String SIGN = "s";
    static final String REQUEST_FROM = "f";
    static final String USER_ID = "u";
    static final String DEVICE = "d";
    static final String CHANNEL = "ch";
    static final String APP_ID = "aid";
    static final String NETWORK_TYPE = "n";
    static final String AAR_VERSION = "av";
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    /**
     * Separator placed between values in getSign, never after the last one.
     */
    static final String SIGN_DIVIDER = "&";
    /**
     * Kept for subclasses; the User-Agent is read with the app context instead.
     */
    protected Context mContext;

    public JjApiService(Context context) {
        mContext = context;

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

        String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, apiLevel));

        // The timestamp is taken once, at construction, and is also hashed into the sign, so the
        // two always agree for this object; reusing the instance later sends the same time.
        long timeStamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timeStamp)));

        // Argument order matters: the hash covers user id, version, model, API level, timestamp
        // and app id in exactly this order, and channel is not part of it.
        String sign = getSign(imei, versionName, model, apiLevel, String.valueOf(timeStamp), appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));

        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));

        int clientId = MakeUrlHelper.FROM;
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(clientId)));

        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));

        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));

        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Joins the values with the divider and returns their MD5 from MD5Util; e.g. getSign("a", "b",
     * "c") hashes "a&b&c". A null value is appended as the text "null".
     */
    static String getSign(String... args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            String next = args[i];
            builder.append(next);
            if (i < args.length - 1) {
                builder.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(builder.toString());
    }
}
