/*
 * Builds the query-parameter map sent with most ApiService calls. buildCommonParams gathers the
 * app version, device build fields, the given time, channel and app ids, counters from
 * DataManager's alive-days and login models, and the cached uid, then merges any caller map on
 * top. The createCommonParams overloads fill in TimeUtils' current time, a null extra map, or
 * both, and always keep the user fields.
 */
package com.smart.system.commonlib.network;

import android.app.Application;
import android.os.Build;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.util.Date;
import java.util.Map;

public class CommonParams {

    //推送
    public static String pushBaseUrl = "https://push.appvendor.example/";

    public static String navBaseUrl = "http://nav.appvendor.example/";


    /**
     * 创建cp 通用参数
     */
    public static Map<String, String> createCommonParams() {
        return createCommonParams(TimeUtils.currentTimeMillis(),null);
    }

    public static Map<String, String> createCommonParams(long currentTimeMillis,Map<String, String> paramsMap) {
        return buildCommonParams(currentTimeMillis,paramsMap,false);
    }

    /**
     * When excludeUserInfo is true, nser, lety, sedd and net are left out; only direct callers of
     * this method can set it, since createCommonParams passes false.
     */
    public static Map<String, String> buildCommonParams(long currentTimeMillis,Map<String, String> paramsMap,boolean excludeUserInfo) {
        CustomArrayMap<String, String> maps = new CustomArrayMap<>();
        Application application = CommonLibManager.getInstance().getApplication();
        String appVersionWithEnv = DeviceInfoUtils.getAppVersionWithEnv(application, true);
        maps.addEntryIfNotNull("v", appVersionWithEnv);
        maps.addEntryIfNotNull("vn", appVersionWithEnv);
        maps.addEntryIfNotNull("vc", String.valueOf(DeviceInfoUtils.getVersionCode(application)));
        String model = Build.MODEL;
        maps.addEntryIfNotNull("m", model);
        String brand = Build.BRAND;
        maps.addEntryIfNotNull("b", brand);
        maps.addEntryIfNotNull("model", model);
        maps.addEntryIfNotNull("brand", brand);
        // t is the caller's time, and it is what HttpHeaderInterceptor and HttpRetryInterceptor
        // read to sign the request and to fill the timestamp header.
        maps.addEntryIfNotNull("t", String.valueOf(currentTimeMillis));
        maps.addEntryIfNotNull("ch", CommonLibManager.getInstance().getChannelId());
        int sdk = Build.VERSION.SDK_INT;
        maps.addEntryIfNotNull("android_os", String.valueOf(sdk));
        maps.addEntryIfNotNull("d", String.valueOf(sdk));
        //Android
        maps.addEntryIfNotNull("os", "0");
        maps.addEntryIfNotNull("osv", Build.VERSION.RELEASE);
        maps.addEntryIfNotNull("av", String.valueOf(sdk));
        maps.addEntryIfNotNull("pkg", application.getPackageName());
        // ct always uses the device clock, unlike t, so the two can differ: createCommonParams(0,
        // null) sends t=0 with ct set to the current millisecond.
        maps.addEntryIfNotNull("ct", String.valueOf(System.currentTimeMillis()));

        if(!excludeUserInfo){
            maps.addEntryIfNotNull("nser", DeviceInfoUtils.getImei(application));
            maps.addEntryIfNotNull("lety", "");
            String oaid = DeviceInfoUtils.getOaid(application);
            maps.addEntryIfNotNull("sedd", oaid);
            maps.addEntryIfNotNull("net", String.valueOf(NetWorkUtils.getNetworkType(application)));
        }

        maps.addEntryIfNotNull("aid", CommonLibManager.getInstance().getAppId());
        maps.addEntryIfNotNull("cad", String.valueOf(DataManager.getAliveDaysModel().getActiveDays()));
        maps.addEntryIfNotNull("dstart", String.valueOf(DataManager.getAliveDaysModel().getAliveDays()));
        maps.addEntryIfNotNull("tst", String.valueOf(DataManager.getLoginInfoModel().getTrafficSourceType()));

        LoginInfoBean loginInfo = DataManager.getLoginInfoModel().getCachedLoginInfo();
        // uid is added only when a login is cached; without it the interceptors sign with a null
        // uid.
        if (loginInfo != null) {
            maps.addEntryIfNotNull("uid", loginInfo.getUserId());
        }

        int consecutiveRewardDays = DataManager.getAliveDaysModel().getConsecutiveRewardDays();
        // crd and lrd are sent only when there is a positive streak or a stored date.
        if (consecutiveRewardDays > 0) {
            maps.addEntryIfNotNull("crd", String.valueOf(consecutiveRewardDays));
        }
        Date lastRewardDate = DataManager.getAliveDaysModel().getLastRewardDate();
        if (lastRewardDate != null) {
            maps.addEntryIfNotNull("lrd", DateUtils2.compactDateFormat.get().format(lastRewardDate));
        }

        // Caller entries go in last, so they replace defaults that have the same key; passing t=5
        // overrides the t set above.
        if (paramsMap != null) {
            maps.putAll(paramsMap);
        }

        return maps;
    }

    public static Map<String, String> createCommonParams(Map<String, String> paramsMap) {
        return createCommonParams(TimeUtils.currentTimeMillis(),paramsMap);
    }
}
