/*
 * Base for API services that pre-fill every request with common identity, device, locale and
 * network query parameters plus a User-Agent header, all collected once in the constructor. A
 * signature over selected parameters is computed with getSign and added as its own parameter.
 * Subclasses only supply the URL and the parser.
 */
package com.smart.system.infostream.network;

import android.content.Context;
import android.os.Build;

import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.network.utils.UserAgentCacheUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.MD5Util;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public abstract class JjApiService<T> extends BaseService<T> {
    protected Context mContext;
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
    static final String MCC = "mcc";
    static final String NETWORK_TYPE = "n";

    static final String SIGN_DIVIDER = "&";

    public JjApiService(Context context){
        mContext = context;

        // The User-Agent is built from the application context, not the context passed in.
        mHeaders.add(new BasicNameValuePair("User-Agent", UserAgentCacheUtil.getUA(PrireRaStream.getAppCtx())));

        String appId = DataCache.getAppId();
        mUrlParams.add(new BasicNameValuePair(APP_ID, appId));

        String ch = DataCache.getChannel();
        mUrlParams.add(new BasicNameValuePair(CHANNEL, ch));

        String u = DataCache.getEncodedIMEI(context);
        mUrlParams.add(new BasicNameValuePair(USER_ID, u));

        String v = DataCache.getVersionName(context);
        mUrlParams.add(new BasicNameValuePair(CLIENT_VERSION, v));

        String m = DeviceUtils.getDeviceName();
        mUrlParams.add(new BasicNameValuePair(MODEL, m));

        String d = String.valueOf(Build.VERSION.SDK_INT);
        mUrlParams.add(new BasicNameValuePair(DEVICE, d));

        // The timestamp is read once so the t parameter and the signature use the same value;
        // because it is fixed at construction, a reused instance keeps sending it.
        long timestamp = System.currentTimeMillis();
        mUrlParams.add(new BasicNameValuePair(TIMESTAMP,String.valueOf(timestamp)));

        // Signature input order is u, v, m, d, t, then aid, although aid is the first pair in the
        // query.
        String s = getSign(u,v,m,d,String.valueOf(timestamp),appId);
        mUrlParams.add(new BasicNameValuePair(SIGN,s.toUpperCase(Locale.getDefault())));

        mUrlParams.add(new BasicNameValuePair(AAR_VERSION,"1.45.21"));
        mUrlParams.add(new BasicNameValuePair(REQUEST_FROM,String.valueOf(MakeUrlHelper.FROM)));
        mUrlParams.add(new BasicNameValuePair(LANGUAGE,Locale.getDefault().getLanguage()));
        mUrlParams.add(new BasicNameValuePair(MCC,DataCache.getMcc(context)));

        int netWorkType = NetWorkUtils.getNetworkType(context);
        mUrlParams.add(new BasicNameValuePair(NETWORK_TYPE,String.valueOf(netWorkType)));

        //统计相关
        LoginInfoBean loginInfoBean = DataManager.getLoginInfoModel().getLoginInfo();
        // uid is added only when login info exists, so the parameter set differs by login state.
        if (loginInfoBean != null) {
            mUrlParams.add(new BasicNameValuePair("uid", loginInfoBean.getUserId()));
        }
        // The activity and start-day counters are added on every request, unlike uid.
        mUrlParams.add(new BasicNameValuePair("cad", String.valueOf(DataManager.getAliveDaysModel().getActiveDays())));
        mUrlParams.add(new BasicNameValuePair("dstart", String.valueOf(DataManager.getAliveDaysModel().getStartDays())));
    }

    /**
     * Joins the arguments with '&' between them and returns the MD5 of the joined string; e.g.
     * getSign("a","b","c") hashes "a&b&c".
     */
    static String getSign(String... args){
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<args.length;++i) {
            sb.append(args[i]);
            // The divider is skipped after the last argument, so there is no trailing '&'.
            if  ( i < args.length - 1) {
                sb.append(SIGN_DIVIDER);
            }
        }
        return MD5Util.getMD5String(sb.toString());
    }
}
