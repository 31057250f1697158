/*
 * Turns a notification-click intent into a push message string for the agoo click activity by
 * reading the "oppo_payload" string extra, and reports "oppo" as the source; a null intent yields
 * null.
 */
package com.smart.system.push.oppo;

import android.content.Intent;

import com.smart.system.push.internal.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;

public class OppoMsgParser implements BaseNotifyClickActivity.INotifyListener {

    public OppoMsgParser() {
    }

    @Override
    public String parseMsgFromIntent(Intent intent) {
        String msg = null;
        if (intent != null) {
            msg = intent.getStringExtra("oppo_payload");
        }
        PushLog.debugFormat("UmengOppoMsgParseImpl", "parseMsgFromIntent %s", msg);
        return msg;
    }

    @Override
    public String getMsgSource() {
        return "oppo";
    }
}
