/*
 * Builds a PushMessage from the Intent's "payload" and "source" string extras. It returns null
 * when the intent is null or the payload is empty, and a missing source is passed on as null.
 */
package com.smart.system.push.internal;

import android.content.Intent;
import android.text.TextUtils;

public class BaseMsgParser implements INotifyListener {
    @Override
    public PushMessage parseMsgFromIntent(Intent intent) {
        PushMessage pushMessage = null;
        if (intent != null) {
            String content = intent.getStringExtra("payload");
            String source = intent.getStringExtra("source");
            if (!TextUtils.isEmpty(content)) {
                pushMessage = new PushMessage(content, source);
            }
        }
        PushLog.debugFormat("BaseMsgParseImpl", "parseMsgFromIntent %s", pushMessage);
        return pushMessage;
    }
}
