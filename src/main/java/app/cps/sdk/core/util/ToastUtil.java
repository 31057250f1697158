package app.cps.sdk.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.smart.system.cps.SmartCPS;

/**
 * Toast helper of the CPS screens: shows a text with the application context, on the main thread.
 * The duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public final class ToastUtil {
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(final String text, final int duration) {
        // With no application context yet, or with empty text, nothing is shown.
        final Context context = SmartCPS.getApplication();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Any duration other than LENGTH_LONG is shown as LENGTH_SHORT.
                Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast is shown at once, otherwise it is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMain.post(r);
        }
    }

    public static void showToast(String text, int duration) {
        show(text, duration);
    }
}
