/*
 * Stand-in for the agoo SDK's NotifManager (org.android.agoo.control, not on Maven Central):
 * reports a maker channel's token; the stand-in hands it to Umeng PushAgent's third-token callback.
 */
package org.android.agoo.control;

import android.content.Context;

import com.umeng.message.PushAgent;

public class NotifManager {
    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public void reportThirdPushToken(String token, String type) {
        reportThirdPushToken(token, type, null, false);
    }

    public void reportThirdPushToken(String token, String type, String version, boolean retry) {
        if (mContext != null && token != null) {
            PushAgent.getInstance(mContext).onThirdToken(type, token);
        }
    }
}
