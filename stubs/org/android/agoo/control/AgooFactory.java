/*
 * Stand-in for the agoo SDK's AgooFactory (org.android.agoo.control, not on Maven Central):
 * a message body received through a maker's channel (Umeng JSON) goes to PushAgent's handler.
 */
package org.android.agoo.control;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;

public class AgooFactory {
    private Context mContext;

    public void init(Context context, NotifManager notifManager, Object messageService) {
        mContext = context;
    }

    public void msgRecevie(byte[] data, String source) {
        if (mContext == null || data == null) {
            return;
        }
        UMessage msg = UMessage.fromJson(new String(data, StandardCharsets.UTF_8));
        if (msg != null) {
            PushAgent.getInstance(mContext).deliverMessage(msg);
        }
    }
}
