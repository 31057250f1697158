/*
 * Parser handed to agoo's BaseNotifyClickActivity. It pulls the raw content of the mipush
 * MiPushMessage from the "key_message" extra and reports "xiaomi" as its source. Unlike
 * MiMsgParser, it returns the content without URL decoding, and returns null on a missing extra or
 * any exception.
 */
package com.smart.system.push.mi;

import android.content.Intent;

import com.smart.system.push.internal.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class UmengMiMsgParser implements BaseNotifyClickActivity.INotifyListener {

    @Override
    public String parseMsgFromIntent(Intent intent) {
        String ext = null;
        try {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (message != null) {
                ext = message.getContent();
            }
        } catch (Exception e) {
            PushLog.debugWithStack("UmengMiMsgParseImpl", "parseMsgFromIntent", e);
        }
        PushLog.debugFormat("UmengMiMsgParseImpl", "parseMsgFromIntent %s", ext);
        return ext;
    }

    @Override
    public String getMsgSource() {
        return "xiaomi";
    }
}
