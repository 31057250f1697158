/*
 * Base for API services that, when constructed, fills the inherited header and URL-parameter lists
 * with a User-Agent header and a fixed set of app and device query parameters, including an MD5
 * signature. Subclasses receive these lists already filled, along with mContext. The timestamp and
 * signature are computed once in the constructor, so each instance keeps the values from the
 * moment it was built.
 */
package ticl.h.h.h.h.infostream.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.infostream.common.network.utils.UserAgentCacheUtil;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.app.sdk.lib.core.infostream.common.util.MD5Util;

public abstract class JjApiService<T> extends BaseService<T> {

    static final String USER_ID = "u";        //编码处理过的IMEI号
    static final String CLIENT_VERSION = "v";       //版本 String
    static final String MODEL = "m";                //手机型号
    static final String NETWORK_TYPE = "n";         //联网方式
    static final String DEVICE = "d";               //系统SDK版本
    static final String TIMESTAMP = "t";            //时间戳
    static final String SIGN = "s";                 //签名信息
    static final String CHANNEL = "ch";             //频道号
    static final String APP_ID = "aid";             //应用id
    static final String AAR_VERSION = "av";         //参数版本信息
    static final String REQUEST_FROM = "f";         //来源方式
    static final String LANGUAGE = "lan";           //系统语言
    static final String MCC = "mcc";                //国家码

    /**
     * Joins the signature inputs in getSign; changing it changes every signature the server would
     * compare against.
     */
    static final String SIGN_DIVIDER = "&";

    protected Context mContext;

    public JjApiService(Context context) {
        super();
        mContext = context;

        // mHeaders and mUrlParams come from BaseService and must already exist after super(). The
        // User-Agent is read with PrireRaStream's app context rather than the context passed in.
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));
        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));

        String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));

        String encodedIMEI = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, encodedIMEI));

        String versionName = DataCache.getVersionName(context);//App版本号
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, versionName));

        String deviceName = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, deviceName));

        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, sdkVersion));

        // Read once so the "t" parameter and the signed timestamp are the same value.
        long timestamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timestamp)));

        // Argument order defines the signed string:
        // encodedIMEI&versionName&deviceName&sdkVersion&timestamp&appId. Channel, language, mcc
        // and network type are sent but not signed.
        String sign = getSign(encodedIMEI, versionName, deviceName, sdkVersion, String.valueOf(timestamp), appId);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, "1.34.18"));
        // Sent as the string "8010000", taken from MakeUrlHelper.FROM.
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));
        int networkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(networkType)));
    }

    /**
     * Appends the divider only between items, so ("a","b") hashes "a&b" with no trailing "&". A
     * null argument is appended as the text "null" by StringBuilder.
     */
    static String getSign(String... arg) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arg.length; i++) {
            builder.append(arg[i]);
            if (i < arg.length - 1) {
                builder.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(builder.toString());
    }
}
