/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). register() hands back a device token (made once
 * per install and kept in the app's preferences) through UPushRegisterCallback on the main
 * thread; the makers' registrars (org.android.agoo.*) hand their token to the third-token
 * callback. Messages can be fed in with deliverMessage / deliverClick.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TagManager mTagManager = new TagManager();
    private String mResourcePackageName;
    private int mDisplayNotificationNumber;
    private UPushThirdTokenCallback mThirdTokenCallback;
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();
    private String mDeviceToken;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void setResourcePackageName(String packageName) {
        mResourcePackageName = packageName;
    }

    public String getResourcePackageName() {
        return mResourcePackageName;
    }

    /**
     * Only stored: no notification is shown here, so the real SDK's cap on shown notifications has
     * no effect.
     */
    public void setDisplayNotificationNumber(int number) {
        mDisplayNotificationNumber = number;
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
        mThirdTokenCallback = callback;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    public String getRegistrationId() {
        return mDeviceToken;
    }

    public void register(final UPushRegisterCallback callback) {
        SharedPreferences sp = mContext.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        mDeviceToken = token;
        final String finalToken = token;
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(finalToken);
                }
            });
        }
    }

    /** Called by the makers' registrars with the token their channel gave. */
    public void onThirdToken(final String type, final String token) {
        final UPushThirdTokenCallback callback = mThirdTokenCallback;
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onToken(type, token);
                }
            });
        }
    }

    /** Hands a received message to the message handler. */
    public void deliverMessage(UMessage msg) {
        if (mMessageHandler != null && msg != null) {
            mMessageHandler.handleMessage(mContext, msg);
        }
    }

    /** Hands a clicked notification to the click handler. */
    public void deliverClick(UMessage msg) {
        if (mClickHandler != null && msg != null) {
            mClickHandler.handleMessage(mContext, msg);
        }
    }
}
