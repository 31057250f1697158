/*
 * Base class for API requests that adds a User-Agent header and a fixed set of app and device
 * query parameters to the mHeaders and mUrlParams lists it inherits from BaseService. Every
 * subclass instance gets these values once, in its constructor. The timestamp and the MD5
 * signature are computed at that moment, so a reused instance keeps sending the same values. The
 * signature uses the same timestamp string that is sent as the "t" parameter.
 */
package tibl.f.f.f.f.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {
    static final String APP_ID = "aid"; // 应用 ID
    static final String CHANNEL = "ch"; // 应用渠道
    static final String NETWORK_TYPE = "n"; // 网络类型
    static final String USER_ID = "u"; // 用户 ID
    static final String CLIENT_VERSION = "v"; //客户端版本号
    static final String MODEL = "m"; // 设备型号
    static final String DEVICE = "d"; // 系统 SDK 版本
    static final String TIMESTAMP = "t"; // 当前的 timestamp
    static final String AAR_VERSION = "av"; // SDK 版本
    static final String REQUEST_FROM = "f"; // 请求来源
    static final String SIGN = "s"; // 签名
    static final String LANGUAGE = "lan"; // 设备语言
    static final String MCC = "mcc"; // MCC

    /**
     * Placed only between signed values, never after the last one.
     */
    static final String SIGN_DIVIDER = "&";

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
        String sdkV = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, sdkV));
        long timestamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timestamp)));
        // The signature covers exactly these six values in this order: user id, version name,
        // model, SDK level, timestamp, app id. Changing the order or the set changes the hash.
        // Channel, language, MCC and network type are sent but not signed.
        String sign = getSign(imei, versionName, model, sdkV, String.valueOf(timestamp), appId);
        // The hash is uppercased before it is added, so "s" carries the uppercase form of the MD5
        // string.
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        String mcc = DataCache.getMcc(context);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));
        // The network type is read once at construction and is not refreshed for later requests.
        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Joins the arguments with "&" and returns their MD5 string. For example, ("a", "b", "c") is
     * hashed as "a&b&c".
     */
    static String getSign(String... strings) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            builder.append(strings[i]);
            if (i < strings.length - 1) {
                builder.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(builder.toString());
    }


}
