package com.smart.system.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.system.push.internal.PushLog;
import com.smart.system.push.internal.PushMessage;

import java.util.Map;

/**
 * Opens what a clicked push message asks for (its after_open): the app, an activity of this app,
 * or a url. The message's extras go along as String extras. Start failures are only logged.
 */
public class PushClickRouter {
    private static final String TAG = "PushClickRouter";

    public static void launchApp(Context context, PushMessage msg) {
        // Null when this package has no launcher activity, and then nothing starts.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // Without a package the intent matches the one the launcher sends, so an existing task
            // is brought forward.
            launchIntent.setPackage(null);
            // The context may not be an activity, which startActivity requires NEW_TASK for.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(context, attachExtras(launchIntent, msg));
        }
    }

    public static void openActivity(Context context, PushMessage msg) {
        String activity = msg.activity;
        // A null or whitespace-only class name opens nothing.
        if (activity != null && !TextUtils.isEmpty(activity.trim())) {
            Intent intent = new Intent();
            // The class must belong to this app's package.
            intent.setClassName(context, activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(context, attachExtras(intent, msg));
        }
    }

    public static void openUrl(Context context, PushMessage msg) {
        String url = msg.url;
        // A null or blank url opens nothing.
        if (url != null && !TextUtils.isEmpty(url.trim())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(context, attachExtras(intent, msg));
        }
    }

    private static Intent attachExtras(Intent intent, PushMessage msg) {
        // Null keys are skipped. Values come from PushMessage's extra map.
        for (Map.Entry<String, String> e : msg.extra.entrySet()) {
            if (e.getKey() != null) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // A failed start, for example with no matching activity, is only logged, and the click
        // does nothing.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            PushLog.debugWithStack(TAG, "start " + intent, e);
        }
    }
}
