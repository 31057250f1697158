/*
 * Android service that keeps the floatmonk controller running for as long as the service lives. On
 * creation it registers itself, as a FloatMonkListener, with CustomViewManager. It then hooks a
 * CloseDialogReceiver to the system-dialog-close broadcast, and only after that starts the
 * controller. Destruction stops the controller and unregisters that receiver.
 */
package com.smart.system.advertisement.window;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import floatmonk.CloseDialogReceiver;
import floatmonk.CustomViewManager;
import floatmonk.FloatMonkController;
import floatmonk.FloatMonkListener;

public class FloatMonkService extends Service implements FloatMonkListener {

    private CloseDialogReceiver closeDialogReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only ever started.
        return null;
    }

    private void startFloatMonk() {
        FloatMonkController.start(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CustomViewManager.getInstance().register(this);
        closeDialogReceiver = new CloseDialogReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);
        startFloatMonk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatMonkController.stop();
        if (null != closeDialogReceiver) {
            unregisterReceiver(closeDialogReceiver);
        }
    }
}
