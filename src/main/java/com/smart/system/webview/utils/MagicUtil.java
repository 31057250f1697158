package com.smart.system.webview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.smart.system.webview.AdWebViewSdk;

/**
 * Debug aids of the web view SDK: toasts that explain ad decisions, shown only in the "magic"
 * environment (AdWebViewSdk.sMagic, set when the magic environment file exists).
 */
public final class MagicUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MagicUtil() {
    }

    public static void makeToast(final Context context, final String text) {
        // Outside the magic environment, and for a null context, nothing is shown.
        if (!AdWebViewSdk.sMagic || context == null) {
            return;
        }
        // Posted to the main looper so that callers on worker threads can toast.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The application context lets the toast show even if the calling activity has
                // finished by the time the post runs.
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
