/*
 * Turns a notification-click intent into a push message string for the agoo click activity by
 * reading the "vivo_payload" string extra, and reports "vivo" as the source; a null intent yields
 * null.
 */
package com.smart.system.push.vivo;

import android.content.Intent;

import com.smart.system.push.internal.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;

public class VivoMsgParser implements BaseNotifyClickActivity.INotifyListener {

    public VivoMsgParser() {
    }

    @Override
    public String parseMsgFromIntent(Intent intent) {
        String msg = null;
        if (intent != null) {
            msg = intent.getStringExtra("vivo_payload");
        }
        PushLog.debugFormat("UmengVivoMsgParseImpl", "parseMsgFromIntent %s", msg);
        return msg;
    }

    @Override
    public String getMsgSource() {
        return "vivo";
    }
}
