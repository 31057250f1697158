/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not on Maven Central): registerPush
 * gives this install a regId (made once, kept in preferences) and tells the app's
 * PushMessageReceiver through an explicit "register" command broadcast.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = getRegId(context);
        Logger.log("registerPush appId=" + appId + " regId=" + regId);
        MiPushCommandMessage cmd = new MiPushCommandMessage(COMMAND_REGISTER,
                Collections.singletonList(regId), 0L, null);
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_command", cmd);
        context.sendBroadcast(intent);
    }

    public static String getRegId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String regId = sp.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", regId).apply();
        }
        return regId;
    }
}
