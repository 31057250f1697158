package com.smart.system.push;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.smart.system.push.internal.BaseMsgParser;
import com.smart.system.push.internal.PushMessage;

/**
 * Turns the intent a notification click opened into a PushMessage (its "payload" and "source"
 * extras) and hands it to onMessage.
 */
public abstract class BaseNotifyClick {

    @Nullable
    public PushMessage parseMessage(Intent intent) {
        // A new parser per call. The result is null when the intent carries no message.
        return new BaseMsgParser().parseMsgFromIntent(intent);
    }

    /** Parses the intent and, when it holds a message, calls onMessage. */
    public void handleIntent(Intent intent) {
        PushMessage msg = parseMessage(intent);
        // An intent without a message is ignored, and onMessage is not called.
        if (msg != null) {
            onMessage(msg);
        }
    }

    public abstract void onMessage(PushMessage msg);
}
