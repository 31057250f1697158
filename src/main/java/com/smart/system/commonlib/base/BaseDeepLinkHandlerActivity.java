package com.smart.system.commonlib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * An invisible activity that only hands the deep link it was opened with to {@link #handleDeepLink}
 * and finishes. ActivityLifecycleManager treats it like the main activity when deciding whether
 * the app came to the foreground.
 */
public abstract class BaseDeepLinkHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLink(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
        finish();
    }

    protected abstract void handleDeepLink(Intent intent);
}
