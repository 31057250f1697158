package com.smart.system.fontscale;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens this app's notification settings page (the app details page where the system has no
 * notification page). A positive requestCode starts it for a result.
 */
public class NotificationSettingsNavigator {

    public static void openSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // The per-app notification page exists only from Android O (API 26). Older versions go
        // straight to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        // If the first page cannot be started, the app details page is tried once. A second
        // failure is ignored.
        if (!start(activity, intent, requestCode)) {
            start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
        }
    }

    private static boolean start(Activity activity, Intent intent, int requestCode) {
        try {
            // A zero or negative requestCode starts the page without expecting a result.
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
