/*
 * Stand-in for the vivo push SDK (com.vivo.push, not on Maven Central): the service is available;
 * turning push on gives this install a regId (made once, kept in preferences), answers the
 * listener with state 0 and tells the app's OpenClientPushMessageReceiver by broadcast.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static PushClient sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PushConfig mConfig;

    private PushClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    /**
     * Always true here, whereas the vivo SDK reports whether this device supports its push.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null) {
            throw new VivoPushException("config is null");
        }
        mConfig = config;
    }

    private String regId() {
        SharedPreferences sp = mContext.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
        String regId = sp.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", regId).apply();
        }
        return regId;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final String regId = regId();
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("reg_id", regId);
        mContext.sendBroadcast(intent);
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(0);
                }
            });
        }
    }

    public void getRegId(final IPushQueryActionListener listener) {
        final String regId = regId();
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(regId);
                }
            });
        }
    }
}
