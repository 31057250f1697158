/*
 * Base for requests that carry a shared set of query parameters. The constructor fills the
 * inherited header and URL-parameter lists with app, channel, user, version, device, time,
 * language, country-code and network values. It also adds an uppercase MD5 signature over six of
 * those values. Subclasses inherit these lists, so each instance carries the timestamp and network
 * type of its own construction. getSign builds the signature by joining values with an ampersand
 * before hashing.
 */
package ticl.c.c.c.c.a.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.c.c.c.c.a.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {
    protected Context mContext;

    /**
     * 应用标识
     */
    static final String APP_ID = "aid";
    /**
     * 渠道
     */
    static final String CHANNEL = "ch";
    /**
     * 用户的唯一标识
     */
    static final String USER_ID = "u";
    /**
     * 客户端版本
     */
    static final String CLIENT_VERSION = "v";
    /**
     * 机型
     */
    static final String MODEL = "m";
    /**
     * 操作系统版本
     */
    static final String DEVICE = "d";
    /**
     * 时间戳
     */
    static final String TIMESTAMP = "t";
    /**
     * 签名
     */
    static final String SIGN = "s";
    /**
     * 手机上布屏的sdk版本
     */
    static final String AAR_VERSION = "av";
    /**
     * 请求资讯卡片来源
     */
    static final String REQUEST_FROM = "f";
    /**
     * 语言
     */
    static final String LANGUAGE = "lan";

    /**
     * 移动国家代码
     */
    static final String MCC = "mcc";

    /**
     * 联网类型
     */
    static final String NETWORK_TYPE = "n";

    static final String SIGN_DIVIDER = "&";

    /**
     * All values are read once, here; a request object used later still sends the original
     * timestamp and network type.
     */
    public JjApiService(Context context) {
        this.mContext = context;

        // The User-Agent uses the application context from PrireRaStream, not the context passed
        // in.
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));
        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));
        String u = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, u));
        String version = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, version));
        String model = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, model));
        String device = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, device));
        // The time is read once so the t parameter and the signed value are the same string.
        long time = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(time)));
        // The signed order is u, v, m, d, t, aid, which is not the order the parameters are added
        // in; changing either the order or any of these values changes the signature.
        String sign = getSign(u, version, model, device, String.valueOf(time), appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        String language = Locale.getDefault().getLanguage();
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, language));
        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));
        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Puts the divider between values but not after the last one, then hashes: getSign("a", "b")
     * hashes "a&b". A null argument is appended as the text null, as StringBuilder does.
     */
    static String getSign(String ... list){
        StringBuilder signStringBuilder = new StringBuilder();
        for (int i = 0; i < list.length; i ++){
            signStringBuilder.append(list[i]);
            if (i < list.length - 1)
                signStringBuilder.append(SIGN_DIVIDER);
        }
        return MD5Util.getMD5String(signStringBuilder.toString());
    }

}
