/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). The activity a maker's push channel opens when
 * its notification is clicked: the message body comes as the "body" extra (JSON) and is handed
 * to onMessage.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        UMessage msg = UMessage.fromJson(body);
        if (msg != null) {
            onMessage(msg);
        }
    }

    protected void onMessage(UMessage msg) {
    }
}
