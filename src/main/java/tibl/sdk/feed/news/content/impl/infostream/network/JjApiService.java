/*
 * Base for backend services that, at construction, add a User-Agent header and the shared URL
 * parameters, including a timestamp and an MD5 signature over device and app fields. Because
 * everything is computed in the constructor, the timestamp and network type reflect when the
 * service object was created, not when the request is sent.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.a.infostream.common.network.utils.UserAgentCacheUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.MD5Util;

/**
 * 后台接口基类，统一附带UA、公共参数和签名
 */
public abstract class JjApiService<T> extends BaseService<T> {

    protected Context mContext;

    public JjApiService(Context context) {
        super();
        this.mContext = context;
        // 设置UA
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));
        // UrlParam
        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));
        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));
        String imei = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, imei));
        String clientVersion = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, clientVersion));
        String model = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, model));
        String device = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, device));
        // The same millisecond value is sent as TIMESTAMP and fed into the signature.
        long timeStamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timeStamp)));
        // The signature joins imei, version, model, SDK level, timestamp and app id in exactly
        // this order, so reordering the arguments changes the hash; the result is then uppercased
        // with the default locale.
        String sign = getSign(imei, clientVersion, model, device, String.valueOf(timeStamp), appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));
        //网络类型
        String netWorkType = String.valueOf(NetWorkUtils.getNetworkType(context));
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, netWorkType));
    }

    /**
     * Values are joined with "&" and no trailing divider, so getSign("a", "b") hashes "a&b" and a
     * single value is hashed as it is.
     */
    static String getSign(String... ss) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < ss.length) {
            sb.append(ss[i]);
            if (i < ss.length - 1) {
                sb.append(SIGN_DIVIDER);
            }
            i++;
        }
        return MD5Util.getMD5String(sb.toString());
    }

    /**
     * These short keys are the query parameter names the server receives; renaming one changes the
     * request.
     */
    static final String MODEL = "m";
    static final String DEVICE = "d";
    static final String APP_ID = "aid";
    static final String USER_ID = "u";
    static final String CLIENT_VERSION = "v";
    static final String CHANNEL = "ch";
    static final String TIMESTAMP = "t";
    static final String SIGN = "s";
    static final String SIGN_DIVIDER = "&";
    static final String AAR_VERSION = "av";
    static final String LANGUAGE = "lan";
    static final String REQUEST_FROM = "f";
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";
}
