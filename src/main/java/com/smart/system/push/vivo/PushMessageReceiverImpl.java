/*
 * Receives the vivo registration ID from the vivo push SDK and forwards it, labelled VIVO_TOKEN,
 * to SmartPushAgent. When third-party push is enabled it also reports the ID to agoo's
 * NotifManager.
 */
package com.smart.system.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.push.PushActionHelper;
import com.smart.system.push.SmartPushAgent;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.android.agoo.control.NotifManager;

/**
 * 定义一个类，继承自OpenClientPushMessageReceiver 监听函数通过此类实现
 */
public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // Calling super keeps the base receiver's own handling of the ID.
        super.onReceiveRegId(context, regId);

        // A null or empty ID is dropped, so neither reporter sees it.
        if (!TextUtils.isEmpty(regId)) {
            SmartPushAgent.getInstance().reportThirdPushToken(regId, VivoRegister.VIVO_TOKEN);

            if (PushActionHelper.isThirdPushEnabled()) {
                // A new NotifManager is created and initialized with this context on every ID
                // delivery before reporting; "2.0.0" and true are passed through as given.
                NotifManager notifManager = new NotifManager();
                notifManager.init(context);
                notifManager.reportThirdPushToken(regId, VivoRegister.VIVO_TOKEN, "2.0.0", true);
            }
        }
    }
}
