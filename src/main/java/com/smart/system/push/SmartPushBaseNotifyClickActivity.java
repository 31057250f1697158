package com.smart.system.push;

import android.content.Intent;
import android.os.Bundle;

import com.smart.system.push.internal.BaseMsgParser;
import com.smart.system.push.internal.PushMessage;
import com.taobao.agoo.BaseNotifyClickActivity;

/**
 * The activity a push notification click opens. A makers' channel message is read by the parsers
 * the registrars added (agoo); otherwise the intent's "payload"/"source" extras are read. The
 * message reaches onMessage(PushMessage).
 */
public class SmartPushBaseNotifyClickActivity extends BaseNotifyClickActivity {
    /**
     * Set once a message has reached onMessage for the current intent, so each intent delivers at
     * most once.
     */
    private boolean mDelivered;

    @Override
    protected void onCreate(Bundle bundle) {
        mDelivered = false;
        // super may already deliver a channel message through onMessage(Intent), which sets
        // mDelivered. deliverPlain then skips the intent.
        super.onCreate(bundle);
        deliverPlain(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Cleared before super so the new intent can deliver again.
        mDelivered = false;
        super.onNewIntent(intent);
        deliverPlain(intent);
    }

    private void deliverPlain(Intent intent) {
        if (mDelivered) {
            return;
        }
        PushMessage msg = new BaseMsgParser().parseMsgFromIntent(intent);
        if (msg != null) {
            mDelivered = true;
            onMessage(msg);
        }
    }

    @Override
    public final void onMessage(Intent intent) {
        // Channel messages carry the message JSON in "body"; without it nothing is delivered.
        String body = intent.getStringExtra("body");
        if (body != null) {
            mDelivered = true;
            onMessage(new PushMessage(body, intent.getStringExtra("source")));
        }
    }

    protected void onMessage(PushMessage msg) {
    }
}
