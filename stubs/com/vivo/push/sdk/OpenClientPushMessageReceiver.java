/*
 * Stand-in for the vivo push SDK (com.vivo.push, not on Maven Central): the app's receiver of push
 * events. The stand-in PushClient sends it an explicit broadcast (action
 * com.vivo.pushclient.action.RECEIVE) with the regId in "reg_id".
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("reg_id")) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
