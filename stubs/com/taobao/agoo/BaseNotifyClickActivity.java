/*
 * Stand-in for the Taobao/Umeng agoo SDK (com.taobao.agoo, not on Maven Central): the activity a
 * maker's channel opens on a notification click. Registered listeners turn the opening intent into
 * the message body (JSON); the body reaches onMessage(Intent) as the "body" extra.
 */
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BaseNotifyClickActivity extends Activity {

    /** Reads a maker's message body out of the intent that opened the activity. */
    public interface INotifyListener {
        String parseMsgFromIntent(Intent intent);

        String getMsgSource();
    }

    private static final List<INotifyListener> sListeners = new ArrayList<>();

    public static void addNotifyListener(INotifyListener listener) {
        synchronized (sListeners) {
            if (listener != null && !sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dispatch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatch(intent);
    }

    private void dispatch(Intent intent) {
        if (intent == null) {
            return;
        }
        List<INotifyListener> copy;
        synchronized (sListeners) {
            copy = new ArrayList<>(sListeners);
        }
        for (INotifyListener l : copy) {
            String body = l.parseMsgFromIntent(intent);
            if (body != null) {
                Intent msg = new Intent(intent);
                msg.putExtra("body", body);
                msg.putExtra("source", l.getMsgSource());
                onMessage(msg);
                return;
            }
        }
    }

    public void onMessage(Intent intent) {
    }
}
