package com.smart.system.infostream.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Opened by RestartService after it killed a process of the app: starts the app again from its
 * launcher Activity in a new task, then closes.
 */
public class RestartActivity extends BaseActivity {
    private static final String TAG = "RestartActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        DebugLogUtil.d(TAG, "restart with %s", launch);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launch);
        }
        finish();
    }
}
