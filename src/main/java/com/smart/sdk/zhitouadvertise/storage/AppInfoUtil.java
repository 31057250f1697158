package com.smart.sdk.zhitouadvertise.storage;

import android.content.Context;
import android.content.Intent;

/** App facts of the zhitou SDK. */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Whether some activity can handle the intent (false for null). */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // resolveActivity answers null when no installed activity matches the intent, and starting
        // such an intent would throw ActivityNotFoundException.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }
}
