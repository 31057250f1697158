/*
 * Base for API services whose requests all carry the same device and app query parameters plus a
 * User-Agent header, gathered once in the constructor into mHeaders and mUrlParams inherited from
 * BaseService. getSign joins six of those values with "&" and hashes them with MD5. The
 * constructor uppercases the hash and sends it as parameter "s", so the signed values and the sent
 * values come from the same locals.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import android.content.Context;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.UserAgentCacheUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.MD5Util;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public abstract class JjApiService<T> extends BaseService<T> {

    static final String REQUEST_FROM = "f";
    static final String LANGUAGE = "lan";
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";

    static final String APP_ID = "aid";              //应用id
    static final String CHANNEL = "ch";              //渠道号
    static final String USER_ID = "u";               //imei
    static final String CLIENT_VERSION = "v";        //主应用versionName
    static final String MODEL = "m";                 //手机型号
    static final String DEVICE = "d";                //Android版本号
    static final String TIMESTAMP = "t";             //时间
    static final String SIGN = "s";                  //签名
    static final String AAR_VERSION = "av";          //AAR版本号

    static final String SIGN_DIVIDER = "&";          //sgin字段分隔符

    /**
     * Kept for subclasses; the constructor itself passes the argument directly to the DataCache
     * and NetWorkUtils lookups.
     */
    protected Context mContext;

    public JjApiService(Context context) {
        mContext = context;

        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        //应用id
        final String appID = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appID));
        //渠道号
        final String channel = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, channel));
        //imei
        final String userID = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, userID));
        //主应用versionName
        final String versionName = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, versionName));
        //手机型号
        final String modelName = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, modelName));
        //Android版本号
        final String deviceName = String.valueOf(android.os.Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, deviceName));
        //时间
        final long timeStamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP, String.valueOf(timeStamp)));
        //签名
        final String sign = getSign(userID, versionName, modelName, deviceName, String.valueOf(timeStamp), appID);
        mUrlParams.add(new BasicNameValuePair(SIGN, sign.toUpperCase(Locale.getDefault())));
        //AAR版本
        final String aarVer = "1.34.18";
        mUrlParams.add(new BasicNameValuePair(AAR_VERSION, aarVer));
        //请求来源
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(MakeUrlHelper.FROM)));
        //语言
        mUrlParams.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
        //mcc
        mUrlParams.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));
        //网络
        final int netWork = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE, String.valueOf(netWork)));
    }

    /**
     * 生成签名signature
     *
     * @param args 参数值:<br>（u,v,m,d,t,aid）
     */
    static String getSign(String... args) {
        // The divider goes after every element but the last: for ("a","b","c") the loop appends
        // "a&", "b&", then "c", giving "a&b&c" before hashing.
        final StringBuilder builder = new StringBuilder();
        for (int index = 0; index < args.length; index ++) {
            builder.append(args[index]);
            if (index <= args.length - 2) { //判断倒数第二个索引
                builder.append(SIGN_DIVIDER);
            }
        }

        // The hash is returned as MD5Util produces it; only the caller normalises its case.
        return MD5Util.getMD5String(builder.toString());
    }
}
