/*
 * Decides when events get uploaded and keeps an alarm armed for the next check. init registers a
 * broadcast receiver and runs the first check. Each check compares the time since the last upload,
 * which EventLoggerThread stores, with the configured interval and re-arms the alarm. It asks the
 * logger thread to upload when the interval has passed, the network is up and login info is
 * available. The alarm's broadcast reaches the receiver, which runs the check again, so the cycle
 * repeats.
 */
package com.smart.system.analysis;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.util.Date;

/**
 * 计算间隔, 设定时器
 */
public class UploadScheduler {

    private static UploadScheduler INSTANCE;

    private UploadConfig config;

    private boolean initialized = false;

    private PendingIntent alarmIntent;

    private UploadReceiver uploadReceiver;

    private UploadScheduler() {

    }

    static UploadScheduler getInstance() {
        if (INSTANCE == null) {
            synchronized (EventLoggerThread.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UploadScheduler();
                }
            }
        }
        return INSTANCE;
    }

    public void init(UploadConfig config) {
        // A second init call is ignored, including its config.
        if (initialized) {
            LogUtils.i("SmartStats.Manager", "统计SDK已经初始化完成");
            return;
        }
        LogUtils.i("SmartStats.Manager", "统计SDK已经初始化...");
        initialized = true;
        this.config = config;
        registerUploadReceiver();
        checkUploadEvents("init");
    }

    public void updateUploadInterval(long intervalMillis) {
        // Applies only after init, when the value differs from the current one and is at least
        // 60,000 ms (one minute). A new interval triggers a recheck at once, which re-arms the
        // alarm.
        if (config != null && intervalMillis != config.getIntervalMillis() && intervalMillis >= 60000L) {
            this.config.setIntervalMillis(intervalMillis);
            checkUploadEvents("updateUploadInterval");
        }
    }

    private void registerUploadReceiver() {
        if (uploadReceiver == null) {
            LogUtils.i("SmartStats.Manager", "registerUploadEventsReceiver 注册广播");
            Context appContext = CommonLibManager.getContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.smart.system.analysis.ACTION_UPLOAD_EVENTS");
            uploadReceiver = new UploadReceiver();
            appContext.registerReceiver(uploadReceiver, filter);
        }
    }

    private void checkUploadEvents(String from) {
        Context context = CommonLibManager.getContext();
        long curTime = System.currentTimeMillis();
        long lastUploadTime = AnalysisPrefs.getPrefs().getLong(CommonLibManager.getContext(),
                "upload_events_time", 0);
        long uploadInterval = config.getIntervalMillis();
        // The absolute difference also treats a stored time ahead of the clock as elapsed time.
        // With no stored time the default 0 makes dt the whole current time, so the first check
        // uploads.
        long dt = Math.abs(curTime - lastUploadTime);
        LogUtils.d("SmartStats.Manager", "checkUploadEvents[%s] curTime[%d] - lastUploadTime[%d] = dt[%d], uploadInterval[%d]",
                from, curTime, lastUploadTime, dt, uploadInterval);
        // When the interval has passed, the alarm is re-armed one full interval ahead before any
        // upload is tried. If no upload happens, the stored time stays old and the next check
        // tries again.
        if (dt >= uploadInterval) {
            //1. 设置下次Alarm
            scheduleAlarm(context, curTime + uploadInterval);
            boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
            LogUtils.d("SmartStats.Manager", "checkUploadEvents isNetworkAvailable：%s", isNetworkAvailable);
            if (isNetworkAvailable) {
                //2. 获取用户信息
                DataManager.getLoginInfoModel().getLoginInfo(false, new ArgRunnable<LoginInfoBean>() {
                    @Override
                    public void call(LoginInfoBean loginInfoBean) {
                        LogUtils.d("SmartStats.Manager", "checkUploadEvents 用户信息：%s", loginInfoBean);
                        if (loginInfoBean != null) {
                            EventLoggerThread.getInstance().requestUpload();
                        }
                    }
                });
            }
        } else {
            // Otherwise the alarm fires when the interval completes. With an interval of 7,200,000
            // ms and 5,000,000 ms elapsed, it is set 2,200,000 ms from now.
            long diff = uploadInterval - dt;
            scheduleAlarm(context, curTime + diff);
        }
    }

    private void scheduleAlarm(Context context, long time) {
        // Cancelling first, and reusing request code 1 with FLAG_UPDATE_CURRENT, keeps a single
        // pending alarm.
        cancelAlarm(context);
        Intent intent = new Intent("com.smart.system.analysis.ACTION_UPLOAD_EVENTS");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        LogUtils.d("SmartStats.Manager", "startUploadAlarm time:%s", new Date(time));
        // RTC does not wake the device, so the broadcast arrives when the device is next awake.
        alarmManager.set(AlarmManager.RTC, time, alarmIntent);
    }

    private void cancelAlarm(Context context) {
        if (null != alarmIntent) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmIntent);
            alarmIntent = null;
        }
    }

    /**
     * An inner class, so it can call checkUploadEvents on this scheduler. registerUploadReceiver
     * registers it on the application context at runtime.
     */
    private class UploadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.smart.system.analysis.ACTION_UPLOAD_EVENTS".equals(intent.getAction())) {
                LogUtils.i("SmartStats.Manager", "onReceive 触发Alarm");
                checkUploadEvents("receiver");
            }
        }
    }

}
