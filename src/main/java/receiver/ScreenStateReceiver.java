package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import log.AdLog;

/**
 * Follows the screen turning on and off (registered by JJAdManager at init).
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    private static volatile boolean sScreenOn = true;

    public static boolean isScreenOn() {
        return sScreenOn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            sScreenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            sScreenOn = false;
        }
        AdLog.d("ScreenStateReceiver", "screen on: " + sScreenOn);
    }
}
