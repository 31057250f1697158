/*
 * Reports connectivity as an enum and whether Wi-Fi and mobile data are switched on.
 * getNetworkState returns only WIFI, CELLULAR or NONE: on M and later it checks the transports of
 * the active network, and before M it checks the type of the active network info. Any other
 * transport, no active network, or an exception gives NONE. The two toggle checks likewise return
 * false on any exception.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkMonitorManager {

    public static NetworkState getNetworkState(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 检查网络状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        // Wi-Fi is tested before cellular, so a network that reports both
                        // transports counts as WIFI.
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return NetworkState.WIFI;
                        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return NetworkState.CELLULAR;
                        }
                    }
                }
            } else {
                // Before M only the legacy network type is available; types other than mobile and
                // Wi-Fi fall through to NONE.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return NetworkState.CELLULAR;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return NetworkState.WIFI;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return NetworkState.NONE;
    }

    /**
     * getNetworkState never returns VPN, BLUETOOTH, ETHERNET or WIFI_AWARE.
     */
    public enum NetworkState {
        WIFI,         // Wi-Fi 连接
        CELLULAR,     // 蜂窝网络连接
        NONE,         // 没有连接
        VPN,
        BLUETOOTH,
        ETHERNET,
        WIFI_AWARE
    }

    /** Whether Wi-Fi is switched on (connected or not). */
    public static boolean isWifiEnabled(Context context) {
        try {
            android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // A missing Wi-Fi service yields false rather than an exception.
            return wm != null && wm.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether mobile data is switched on. */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Before Android O this always returns false, because isDataEnabled is only called
            // from O onward.
            return tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && tm.isDataEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Declares no methods, so implementing it adds no behavior.
     */
    public interface OnNetWorkStateChangedListener {

    }
}
