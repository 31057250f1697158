package floatmonk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hides the floating view when the system closes its dialogs (home / recent-apps key).
 */
public class CloseDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored.
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // This only clears the showing flag of the manager.
            CustomViewManager.getInstance().hide(context);
        }
    }
}
