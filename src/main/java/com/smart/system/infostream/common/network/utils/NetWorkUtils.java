package com.smart.system.infostream.common.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.util.DeviceUtils;

/**
 * 网络状态工具类
 */
public class NetWorkUtils {

    /** 无网络 */
    public static final int NETWORK_TYPE_NONE = -1;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否是WIFI网络
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前是否是移动数据(流量计费)网络
     */
    public static boolean isMobileDataNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 网络类型: 无网络 = -1; 移动网络 = 0; WIFI = 1; 其他为ConnectivityManager的其他类型值
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        return info.getType();
    }

    /**
     * 下载过程中网络断开时需要打断下载
     */
    public static boolean needInterruptDownloadOrNot() {
        return !isNetworkAvailable(PrireRaStream.getAppCtx());
    }

    /**
     * 运营商: 1 中国移动, 2 中国联通, 3 中国电信, 0 未知
     */
    public static String getProvidersName(Context context) {
        String imsi = null;
        try {
            imsi = DeviceUtils.getIMSI(context);
        } catch (Throwable e) {
            // no permission
        }
        if (imsi == null) {
            return "0";
        }
        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            return "1";
        } else if (imsi.startsWith("46001")) {
            return "2";
        } else if (imsi.startsWith("46003")) {
            return "3";
        }
        return "0";
    }
}
