/*
 * Base for API services that fills BaseService's header and query-parameter lists once, in the
 * constructor, with a User-Agent header, app, device, locale and network fields, and an MD5
 * signature. Subclasses inherit these lists, so every request built from one instance carries the
 * same values, including the timestamp taken when the instance was created. The signature is
 * computed by getSign over six of the same values that are sent as query parameters.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.MD5Util;

/**
 * <br> ClassName:   JjApiService
 * <br> Description: API服务基类
 * <br>
 */

public abstract class JjApiService<T> extends BaseService<T> {
    //聚合id
    static final String APP_ID = "aid";
    //渠道
    static final String CHANNEL = "ch";
    //AAR版本
    static final String AAR_VERSION = "av";
    //客户端版本
    static final String CLIENT_VERSION = "v";
    //手机系统版本号
    static final String DEVICE = "d";
    //被请求方
    static final String REQUEST_FROM = "f";
    //手机制造商
    static final String MODEL = "m";
    //手机国际编码
    static final String MCC = "mcc";
    //标识符，及通过imei、uuid生成的唯一值
    static final String USER_ID = "u";
    //签名
    static final String SIGN = "s";
    //时间戳，单位毫秒
    static final String TIMESTAMP = "t";
    //系统语言
    static final String LANGUAGE = "lan";
    //网络类型
    static final String NETWORK_TYPE = "n";

    /**
     * Separates the signed values; getSign places it only between values, never at either end.
     */
    static final String SIGN_DIVIDER = "&";
    /**
     * Kept for subclasses; the constructor reads the same context for the encoded id, version
     * name, MCC and network type, while the User-Agent comes from the application context.
     */
    protected Context mContext;

    public JjApiService(Context context) {
        mContext = context;
        String ua = UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx());
        mHeaders.add(new BasicNameValuePair("User-Agent", ua));

        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));

        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));

        String uuid = DataCache.getEncodedIMEI(mContext);
        mUrlParams.add(new BasicNameValuePair(USER_ID, uuid));

        String clientVersion = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, clientVersion));

        String deviceModel = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, deviceModel));

        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, sdkInt));

        // Read once here, so the timestamp and the signature that includes it stay fixed for this
        // instance's lifetime; a reused instance keeps sending its creation time.
        long curr = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(curr)));

        // Argument order matters: the digest covers uuid, client version, device model, SDK level,
        // timestamp and app id in exactly this order.
        String sign = getSign(uuid, clientVersion, deviceModel, sdkInt, String.valueOf(curr), appId);
        // The MD5 string is upper-cased with the default locale before it goes into the query.
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));

        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));

        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));

        String mcc = DataCache.getMcc(context);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));

        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Joins the values with "&" and hashes the result; for example getSign("a", "b", "c") hashes
     * "a&b&c", and a single value is hashed alone with no divider. A null argument is appended as
     * the text "null" by StringBuilder.
     */
    static String getSign(String... args) {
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
