/*
 * Classifies the device's active network, as reported by ConnectivityManager, into three coarse
 * states: Wi-Fi, mobile or disconnected.
 */
package com.smart.system.videoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.RequiresPermission;

public class NetworkUtils {
    /**
     * The caller must hold ACCESS_NETWORK_STATE; the result reflects the network only at the
     * moment of the call.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported the same way as no connection.
        if (manager == null) {
            return NetworkState.DISCONNECTED;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        Log.d("SmartVideoPlayer","getNetworkState info:"+info);
        // A null active network, or one that exists but is not connected, falls through to
        // DISCONNECTED.
        if (info != null && info.isConnected() ) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return NetworkState.MOBILE_CONNECTED;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return NetworkState.WIFI_CONNECTED;
            } else if (type == ConnectivityManager.TYPE_MOBILE_MMS
                    || type == ConnectivityManager.TYPE_MOBILE_SUPL
                    || type == ConnectivityManager.TYPE_MOBILE_DUN
                    || type == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                return NetworkState.MOBILE_CONNECTED;
            }
        }
        // Any other connected type, for example Ethernet or Bluetooth, also lands here, while the
        // special mobile types MMS, SUPL, DUN and HIPRI count as mobile.
        return NetworkState.DISCONNECTED;
    }

    public enum NetworkState {
        DISCONNECTED,
        WIFI_CONNECTED,
        MOBILE_CONNECTED
    }
}
