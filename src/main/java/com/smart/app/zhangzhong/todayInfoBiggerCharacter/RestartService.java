/*
 * When started with an int extra "pid", kills that process, opens RestartActivity in a new task,
 * and stops itself two seconds later.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.RestartActivity;

public class RestartService extends Service {
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending stopSelf if the service is destroyed first.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            int pid = intent.getIntExtra("pid", -1);
            DebugLogUtil.d("RestartService", "onStartCommand pid:" + pid);
            if(pid != -1) {
                android.os.Process.killProcess(pid);
                Intent intentParent = new Intent(this, RestartActivity.class);
                // NEW_TASK is required because the activity is started from a Service context.
                intentParent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentParent);
            }
            // This runs even when pid is -1, so a start without a pid only schedules the stop.
            handler.postDelayed(() -> stopSelf(), 2000);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
