package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.system.cps.SmartCPS;

/**
 * Base activity of the CPS screens. logTag tells instances apart in the log; while a CPS screen is
 * in front the clipboard watcher looks for product links.
 */
public class BaseActivity extends AppCompatActivity {
    public String logTag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    public Activity getActivity() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    /** Whether the screen allows the debug console; screens that must not show it answer false. */
    public boolean isConsoleEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so only the screen in front watches the
        // clipboard.
        SmartCPS.getInstance().registerClipWatcher(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmartCPS.getInstance().unregisterClipWatcher(this);
    }

    /** Starts the intent; from a non-activity context it gets a new task. */
    static void launch(Context context, Intent intent) {
        // Android needs a new task when an activity is started from a context that is not an
        // activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
