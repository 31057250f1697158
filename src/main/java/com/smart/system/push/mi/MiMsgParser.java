/*
 * Reads the mipush SDK's MiPushMessage from the "key_message" Intent extra, URL-decodes its
 * content and wraps it as a PushMessage with source "xiaomi". Any failure is logged and yields
 * null.
 */
package com.smart.system.push.mi;

import android.content.Intent;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.push.internal.INotifyListener;
import com.smart.system.push.internal.PushLog;
import com.smart.system.push.internal.PushMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiMsgParser implements INotifyListener {

    @Override
    public PushMessage parseMsgFromIntent(Intent intent) {
        PushMessage pushMessage = null;
        // A null intent or an extra of another type throws inside the try, so the method returns
        // null instead of failing.
        try {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (message != null) {
                PushLog.debugFormat("MiMsgParseImpl", "content:%s", message.getContent());
                String content = CommonUtils.urlDecode(message.getContent());
                PushLog.debugFormat("MiMsgParseImpl", "content decode:%s", content);
                // A message whose decoded content is empty counts as no message.
                if (!TextUtils.isEmpty(content)) {
                    pushMessage = new PushMessage(content, "xiaomi");
                }
            }
        } catch (Exception e) {
            PushLog.debugWithStack("MiMsgParseImpl", "parseMsgFromIntent", e);
        }
        PushLog.debugFormat("MiMsgParseImpl", "parseMsgFromIntent %s", pushMessage);
        return pushMessage;
    }
}
