/*
 * Adds the query parameters and user-agent header shared by every subclass request, all set once
 * in the constructor from cached app data, device facts and the clock. Alongside them it adds an
 * uppercase MD5 signature over the user id, version, model, SDK level, timestamp and app id,
 * joined in that order by getSign.
 */
package tibl.sdk.core.module.lib.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {
    /**
     * The constructor reads from ctx directly rather than through this field.
     */
    protected Context mContext;

    // 参数的key
    static final String APP_ID = "aid";
    static final String CHANNEL = "ch";
    static final String USER_ID = "u";
    static final String CLIENT_VERSION = "v";
    static final String MODEL = "m";
    static final String DEVICE = "d";
    static final String SIGN = "s";
    static final String TIMESTAMP = "t";
    static final String AAR_VERSION = "av";
    static final String REQUEST_FROM = "f";
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";

    // 签名分隔符
    static final String SIGN_DIVIDER = "&";

    public JjApiService(Context ctx) {
        mContext = ctx;

        // The user agent comes from the application context held by PrireRaStream, not from ctx.
        this.mHeaders.add(new BasicNameValuePair(HTTP.USER_AGENT, UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        // 应用ID
        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));
        // 渠道号
        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));
        // 用户id
        String u = DataCache.getEncodedIMEI(ctx);
        mUrlParams.add(new BasicNameValuePair(USER_ID, u));
        // 版本号
        String v = DataCache.getVersionName(ctx);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, v));
        // 手机型号
        String model = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, model));
        // Android SDK version
        String d = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, d));
        // 时间戳
        long stamp = System.currentTimeMillis();
        // The timestamp is read once, and the same string is both sent and signed, so the two
        // always match.
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(stamp)));
        // 签名:u+v+m+d+t+aid的md5
        String MD5 = getSign(u, v, model, d, String.valueOf(stamp),
                appId);
        // The argument order in the getSign call above fixes the signed string as u&v&m&d&t&aid;
        // reordering it changes the signature.
        mUrlParams.add(new BasicNameValuePair(SIGN, MD5.toUpperCase(Locale.getDefault())));

        // 内部AAR版本
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        // 接入方来源
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        // 语言
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        // MCC
        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(ctx)));
        // 网络类型
        int networkType = NetWorkUtils.getNetworkType(ctx);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Joins the arguments with the divider, adding none after the last, then hashes the result:
     * for "a","b" it hashes "a&b", and a single argument is hashed alone.
     */
    static String getSign(final String... args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            builder.append(args[i]);
            if (i < args.length - 1) {
                builder.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(builder.toString());
    }
}
