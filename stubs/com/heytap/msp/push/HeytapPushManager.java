/*
 * Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push, not on Maven Central): the service
 * is available; register gives this install a regId (made once, kept in preferences) and answers
 * onRegister(0, regId) on the main thread.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static String sRegisterId;
    private static boolean sDebug;

    public static void init(Context context, boolean debug) {
        sDebug = debug;
    }

    /**
     * Always true here; the HeyTap SDK answers false on devices without its push service.
     */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret,
            final ICallBackResultService callback) {
        SharedPreferences sp = context.getSharedPreferences("heytap_push_standin", Context.MODE_PRIVATE);
        String regId = sp.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", regId).apply();
        }
        sRegisterId = regId;
        final String finalRegId = regId;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegister(0, finalRegId);
                }
            });
        }
    }

    public static String getRegisterID() {
        return sRegisterId;
    }

    public static void unRegister() {
        sRegisterId = null;
    }
}
