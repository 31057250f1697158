package com.kepler.sdk;

import android.content.Context;

/** The application context the Kepler code reads device facts with; set by the host. */
public final class ContextHolder {
    private static volatile Context sContext;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        // Only the application context is kept, so the static field holds no activity. A null
        // argument clears it.
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
