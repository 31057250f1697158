/*
 * Kills a given process and starts RestartActivity. killPid passes the pid to this service as an
 * extra, and onStartCommand kills that process, then opens the activity. It stops itself two
 * seconds later through a main-thread handler, and onDestroy clears that pending stop.
 */
package com.smart.system.infostream;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.smart.system.infostream.activity.RestartActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class RestartService extends Service {

    private Handler mH;

    public static void killPid(Context context, int pid) {
        Intent intent = new Intent(context, RestartService.class);
        intent.putExtra("pid", pid);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mH = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mH.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int pid = intent.getIntExtra("pid", -1);
            DebugLogUtil.d("RestartService", "onStartCommand pid:" + pid);
            // -1 means no pid extra was sent: nothing is killed, but the stop is still scheduled.
            if (pid != -1) {
                Process.killProcess(pid);
                Intent restartIntent = new Intent(this, RestartActivity.class);
                // Needed because the activity is started from a Service context, not from an
                // activity.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(restartIntent);
            }

            // Runs only when an intent is present; a null intent schedules no stop.
            mH.postDelayed(() -> stopRestartService(), 2 * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopRestartService() {
        stopSelf();
    }

}
