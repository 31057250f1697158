/*
 * Base for signed API requests. The constructor fills the header and query-parameter lists
 * inherited from BaseService with a User-Agent, app, device, locale and network fields, a
 * timestamp, and an MD5 signature over a subset of them. Subclasses get all of these parameters
 * just by calling this constructor, so each instance carries the timestamp taken when it was
 * constructed.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.shaded.sdk.lib.core.app.infostream.common.network.utils.NetWorkUtils;
import ticl.shaded.sdk.lib.core.app.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.shaded.sdk.lib.core.app.infostream.common.util.DeviceUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.MD5Util;

/**
 * Json Service
 * <p/>
 */
public abstract class JjApiService<T> extends BaseService<T> {
    protected Context mContext;

    // 请求参数
    static final String AAR_VERSION = "av"; // InfoStream SDK版本号（AAR版本号）
    static final String CHANNEL = "ch"; // 渠道
    static final String DEVICE = "d";// 安卓版本
    static final String MODEL = "m";// 设备型号
    static final String CLIENT_VERSION = "v";// 宿主应用版本号
    static final String USER_ID = "u";// 设备ID
    static final String TIMESTAMP = "t";// 时间戳
    static final String SIGN = "s";// MD5签名：u&v&m&d&t&aid
    static final String SIGN_DIVIDER = "&";
    static final String APP_ID = "aid"; // 应用ID
    static final String NETWORK_TYPE = "n";// 网络状况
    static final String LANGUAGE = "lan";// 国家语言
    static final String MCC = "mcc";// 移动国家代码（中国的为460）
    static final String REQUEST_FROM = "f";// 产品通道ID

    public JjApiService(Context context) {
        mContext = context;

        // The User-Agent is built from the application context held by PrireRaStream, not from the
        // context passed in.
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        String imeiEncoded = DataCache.getEncodedIMEI(mContext);
        String appVersionEncoded = DataCache.getVersionName(mContext);
        String phoneModelEncoded = DeviceUtils.getDeviceName();
        String systemVersionEncoded = String.valueOf(Build.VERSION.SDK_INT);
        // Read once so the t parameter and the signature use the same value; a second
        // currentTimeMillis call could differ.
        long timeStamp = System.currentTimeMillis();
        String appId = DataCache.getAppId();
        String chennel = DataCache.getChannel();

        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));
        mUrlParams.add(new BasicNameValuePair(CHANNEL, chennel));
        mUrlParams.add(new BasicNameValuePair(USER_ID, imeiEncoded));
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, appVersionEncoded));
        mUrlParams.add(new BasicNameValuePair(MODEL, phoneModelEncoded));
        mUrlParams.add(new BasicNameValuePair(DEVICE, systemVersionEncoded));
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timeStamp)));

        // The argument order follows the layout noted on SIGN. Channel, SDK version, origin,
        // language, MCC and network type are sent but are not part of the signature.
        String str = getSign(imeiEncoded, appVersionEncoded, phoneModelEncoded,
                systemVersionEncoded, String.valueOf(timeStamp), appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, str.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));// sdk版本号
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, MakeUrlHelper.FROM + ""));

        String lan = Locale.getDefault().getLanguage();
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, lan));// 国家语言

        String mcc = DataCache.getMcc(mContext);
        mUrlParams.add(new BasicNameValuePair(MCC, mcc));// 国家代码

        int netWorkType = NetWorkUtils.getNetworkType(context);
        // 网络状态
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(netWorkType)));
    }

    /**
     * Joins the keys with '&' (no divider after the last one) and returns MD5Util's digest of that
     * string. For example, keys "a", "b", "c" hash the string "a&b&c". A null key is appended as
     * the text "null", and no keys hash an empty string.
     */
    static String getSign(String... keys) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            builder.append(key);

            if (i < keys.length - 1) {
                builder.append(SIGN_DIVIDER);
            }
        }

        String sign = builder.toString();
        return MD5Util.getMD5String(sign);
    }
}
