/*
 * Schedules and performs the periodic fetch of push messages for configured daily request windows,
 * then shows them as notifications inside each message's own time window. init records a start
 * time, registers the alarm receiver and stores the windows. checkFetchPushMessage then either
 * fetches now or arms an alarm plus a MessageCenter timer, and both paths lead to fetchIfNeeded. A
 * successful fetch stores the messages, marks the window as requested, and triggers
 * checkSendPushNotification. That method posts each message at once or at a random later moment.
 * The time-range list, the stored messages, the in-flight timeIds and the current alarm are shared
 * state across these calls.
 */
package com.smart.system.commonlib.push.jpush;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.push.NotificationHelper;
import com.smart.system.commonlib.push.PushHelper;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.commonlib.util.NetworkStateMonitor;
import com.smart.system.commonlib.util.message.MessageCenter;
import com.smart.system.commonlib.util.message.PendingMessage;
import com.smart.system.download.common.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class JPushManager {
    private static final String TAG = "JPushManager";

    private static List<JPushMessageBean> cachedMessages = null;

    /**
     * Holds the request windows and fetched messages. Every read of windows or messages in this
     * class goes through it, so a new list saved by updateReqTimeRange is what later checks and
     * the alarm receiver see.
     */
    private JPushDataModel dataStore = new JPushDataModel();

    /**
     * timeIds whose fetch is in flight. fetchIfNeeded adds one before the request and removes it
     * in the callback, so an alarm and a timer firing for the same window start only one request.
     */
    private List<String> requestingTimeIds = new ArrayList<>();

    /**
     * elapsedRealtime captured by init. The value 0 means init has not run, and both check methods
     * then defer by a full minute.
     */
    private long initialTime = 0;

    /**
     * Handles the broadcast armed by setFetchPushMessageAlarm. The timeId extra is looked up in
     * the current window list, so an alarm for a window that a later update removed finds nothing
     * and is ignored.
     */
    private final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                LogUtils.log(TAG, "onReceive: " + intent.getAction());
                if ("com.smart.system.push.action.ALARM_FETCH_PUSH_MESSAGE".equals(intent.getAction())) {
                    String timeId = intent.getStringExtra("timeId");
                    ReqTimeRangeBean reqTimeRangeBean = findTimeRangeById(dataStore.getTimeRanges(), timeId);
                    if (reqTimeRangeBean != null) {
                        fetchIfNeeded("AlarmReceiver", reqTimeRangeBean);
                    }
                }
            }
        }
    };

    /**
     * Sends the area binding only after a non-null login info is available. The boolean becomes 1
     * or 0 for the API, and the request has no callback.
     */
    public void bindPushArea(String appKey, String registrationId, String regionId, String regionName, String regionPath, boolean binding) {
        DataManager.getLoginInfoModel().fetchLoginInfo("bindPushArea", false, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(@Nullable LoginInfoBean bean) {
                if (bean != null) {
                    ApiClient.enqueue(JPushApi.api.bindArea(appKey, registrationId, regionId, regionName, regionPath,
                            JPushUtils.getVendorName(), binding?1:0, CommonParams.createCommonParams()), null);
                }
            }
        });
    }

    /**
     * Entry point that decides between fetching now and scheduling. It is re-entered from init,
     * network changes, the enable switch, fetch results and the one-minute retry. Each early exit
     * cancels any armed alarm and timer, so a disabled or empty configuration leaves nothing
     * scheduled.
     */
    public void checkFetchPushMessage(String from) {
        long diffTime = SystemClock.elapsedRealtime() - initialTime;
        //初始化不足1分钟时，延后再检查
        if (initialTime == 0 || (diffTime < 60000L && diffTime > 0)) {
            if(LogUtils.isDebug()) LogUtils.logFormat(TAG, "checkFetchPushMessage [%s], diffTime:%d, mInitialTime[%d] 初始化时间小于1分钟，过一会检查获取jPush消息", from, diffTime, initialTime);

            // Example: init at elapsed 10,000 and a check at 25,000 gives a diffTime of 15,000, so
            // the re-check is posted after 45,000, at the one-minute mark. Each early call posts
            // its own delayed re-check. A diffTime of exactly 0 does not count as early.
            ThreadUtils2.postDelayed(initialTime != 0 ? 60000L - diffTime : 60000L, new Runnable() {
                @Override
                public void run() {
                    checkFetchPushMessage("init_delay");
                }
            });

            cancelAlarm();
            StatsUtils2.reportJpushCheckFetchMsg(from, null, "start_delay_request");
            return;
        }

        if (!PushHelper.getInstance().getPushConfig().isJPushEnabled()) {
            LogUtils.logFormat(TAG, "checkFetchPushMessage[%s], 禁用JPush通道 &return", from);

            cancelAlarm();
            StatsUtils2.reportJpushCheckFetchMsg(from, "disabled", "break");
            return;
        }

        if (!NotificationHelper.areNotificationsEnabled(CommonLibManager.getContext())) {
            LogUtils.logFormat(TAG, "checkFetchPushMessage[%s], 未开启通知权限 &return", from);

            cancelAlarm();
            StatsUtils2.reportJpushCheckFetchMsg(from, "notificationsDisabled", "break");
            return;
        }

        List<ReqTimeRangeBean> timeRangeBeans = dataStore.getTimeRanges();
        if (CommonUtils2.isEmpty(timeRangeBeans)) {
            LogUtils.logFormat(TAG, "checkFetchPushMessage[%s], timeRangeBeans is empty &return", from);

            cancelAlarm();
            StatsUtils2.reportJpushCheckFetchMsg(from, "reqTimeRangeEmpty", "break");
            return;
        }

        // The next window comes from JPushUtils. It may be flagged as next-day, which means
        // today's windows are used up and the alarm must be set one day ahead.
        ReqTimeRangeBean nextReqTimeRange = JPushUtils.findNextReqTimeRange(timeRangeBeans);
        if (nextReqTimeRange == null) {
            LogUtils.logFormat(TAG, "checkFetchPushMessage[%s], nextReqTimeRange is null &return", from);

            cancelAlarm();
            StatsUtils2.reportJpushCheckFetchMsg(from, "notFindNextReqTimeRange", "break");
            return;
        }

        LogUtils.logFormat(TAG, "checkFetchPushMessage[%s], nextReqTimeRange:%s &return", from, nextReqTimeRange);

        long curTime = TimeUtils.currentTimeMillis();
        // A fetch starts only for a same-day window that contains the current time. Otherwise an
        // alarm is armed at a random moment in the next window.
        if (!nextReqTimeRange.isNextDay() && JPushUtils.isInTimeRange(nextReqTimeRange, curTime)) {
            cancelAlarm();
            fetchIfNeeded(from, nextReqTimeRange);
            StatsUtils2.reportJpushCheckFetchMsg(from, null, "request");
        } else {
            setFetchPushMessageAlarm(nextReqTimeRange);
            StatsUtils2.reportJpushCheckFetchMsg(from, null, "delay_request");
        }
    }

    /**
     * Runs the gates in order and starts at most one request per timeId. The branches for
     * out-of-window and already-requested-today hand control back to checkFetchPushMessage so the
     * following window gets scheduled. The in-flight branch just returns, because the running
     * request will reschedule when it completes.
     */
    private void fetchIfNeeded(String from, ReqTimeRangeBean timeRangeBean) {
        String timeId = timeRangeBean.getTimeId();
        long curTime = TimeUtils.currentTimeMillis();
        if (requestingTimeIds.contains(timeId)) {
            LogUtils.logFormat(TAG, "fetchIfNeed[%s] [%s] -> [正在请求中]", from, timeId);
        } else if (!PushHelper.getInstance().getPushConfig().isJPushEnabled()) {
            LogUtils.logFormat(TAG, "fetchIfNeed[%s] [%s] -> [禁用JPush通道]", from, timeId);
            StatsUtils2.reportJpushFetchMsg(from, "disabled", "break");
        } else if (!NetWorkUtils.isNetworkAvailable(CommonLibManager.getContext())) {
            LogUtils.logFormat(TAG, "fetchIfNeed[%s] [%s] -> [无网络]", from, timeId);
            StatsUtils2.reportJpushFetchMsg(from, "noNetwork", "break");
        } else if (!JPushUtils.isInTimeRange(timeRangeBean, curTime)) {
            LogUtils.logFormat(TAG, "fetchIfNeed[%s] [%s] -> [不在请求时段]", from, timeId);

            checkFetchPushMessage("fetch_NotWithinTimeRange");
            StatsUtils2.reportJpushFetchMsg(from, "notWithinTimeRange", "break");
        } else if (JPushUtils.isRequestedToday(timeRangeBean)) {
            LogUtils.logFormat(TAG, "fetchIfNeed[%s] [%s] -> [今天已请求过]", from, timeId);

            checkFetchPushMessage("fetch_ReqDoneInToday");

            StatsUtils2.reportJpushFetchMsg(from, "reqDoneInToday", "break");
        } else {
            StatsUtils2.reportJpushFetchMsg(from, null, "request");
            requestingTimeIds.add(timeId);
            // On success the window is stamped with the current time so isRequestedToday blocks a
            // second fetch that day. The check methods then arm the next window and show the new
            // messages.
            fetchPushMessages(from, timeId, new ArgRunnable<Boolean>() {
                @Override
                public void call(Boolean success) {
                    requestingTimeIds.remove(timeId);
                    if (success) {
                        long curTime = TimeUtils.currentTimeMillis();
                        dataStore.updateTimeRange(timeRangeBean, curTime);
                        checkFetchPushMessage("fetch_Success");
                        checkSendPushNotification("fetch_Success");
                    } else {
                        // The retry counter lives on the window bean. Counts 0, 1 and 2 each
                        // schedule a re-check one minute later, so at most three retries follow a
                        // failure. After that, nothing is posted from here.
                        int retryCount = timeRangeBean.getRetryCount();
                        if (retryCount <= 2) {
                            timeRangeBean.setRetryCount(++retryCount);
                            //一分钟后重试
                            ThreadUtils2.getMainHandler().postDelayed(()->{
                               retryAfterFailure();
                            }, 60000L);
                        }
                    }
                }
                private void retryAfterFailure(){
                    checkFetchPushMessage("fetch_RetryAfterFailure");
                }
            });
        }
    }

    /**
     * Posts the fetch for one window and reports the result through the callback as TRUE or FALSE.
     * notificationsEnabled is read before the request so the stats record the permission state at
     * request time.
     */
    private void fetchPushMessages(String from, String timeId, ArgRunnable<Boolean> callback) {
        LogUtils.logFormat(TAG, "fetchPushMessages [%s], timeId:%s", from, timeId);
        boolean notificationsEnabled = NotificationHelper.areNotificationsEnabled(CommonLibManager.getContext());
        ApiClient.enqueue(JPushApi.api.fetchContent(timeId, JPushUtils.getVendorName(), CommonParams.createCommonParams()),
                new ApiCallback<JsonResult<PushContentBean>>() {
                    @Override
                    public void onSuccess(JsonResult<PushContentBean> result) {
                        LogUtils.logFormat(TAG, "fetchPushMessages.onSuccess [%s], timeId:%s ", from, timeId);
                        if (result.isSuccessful()) {
                            PushContentBean pushContent = result.getData();

                            // The ternary yields cachedMessages unchanged.
                            List<JPushMessageBean> messages = cachedMessages != null ? cachedMessages : null;
                            if (messages == null) {
                                messages = pushContent != null ? pushContent.getMessages() : null;
                                if (messages != null) {
                                    // Every fetched message is stamped with the response's pushId
                                    // and the requesting timeId before it is stored.
                                    // sendNotification later uploads the show action under that
                                    // pushId.
                                    for (int i = 0; i < messages.size(); i++) {
                                        JPushMessageBean message = messages.get(i);
                                        message.setPushId(pushContent.getPushId());
                                        message.setTimeId(timeId);
                                    }
                                    dataStore.addPushMessages(messages);
                                }

                                StatsUtils2.reportFetchPushContent(CommonLibManager.getContext(), timeId,
                                        CommonUtils2.getListSize(messages), notificationsEnabled,
                                        ActivityLifecycleManager.getInstance().isForeground(), ErrorCodes.SUCCESS);
                            } else {
                                dataStore.addPushMessages(cachedMessages);
                            }
                            ArgRunnable.call(callback, Boolean.TRUE);
                        } else {
                            // A response that arrived but is not successful is turned into an
                            // error built from its code. The caller then sees FALSE and the retry
                            // path runs.
                            onError(ErrorCodes.createError100(result.code));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        LogUtils.logFormat(TAG, "fetchPushMessages.onError [%s], timeId:%s ", from, timeId);
                        ArgRunnable.call(callback, Boolean.FALSE);
                        StatsUtils2.reportFetchPushContent(CommonLibManager.getContext(), timeId,
                                0, notificationsEnabled,
                                ActivityLifecycleManager.getInstance().isForeground(), error);
                    }
                });
    }

    /**
     * Must run before the checks can act, since it sets initialTime. Because of that the first
     * fetch and send checks called here are deferred by the one-minute rule. The receiver is
     * registered before any alarm can be armed, so the first alarm broadcast has a listener.
     */
    public void init(List<ReqTimeRangeBean> timeRangeBeans) {
        initialTime = SystemClock.elapsedRealtime();

        Context context = CommonLibManager.getContext();
        JPushUtils.createNotificationChannel();

        context.registerReceiver(alarmReceiver, new IntentFilter("com.smart.system.push.action.ALARM_FETCH_PUSH_MESSAGE"));

        LogUtils.logFormat(TAG, "init 请求时段:%s", timeRangeBeans);
        // A changed window list only changes the source label passed to the check.
        boolean isTimeRangeUpdated = updateReqTimeRange("init", timeRangeBeans);
        checkFetchPushMessage("init" + (isTimeRangeUpdated ? "_timeRangeUpdated" : ""));
        checkSendPushNotification("init");
        NetworkStateMonitor.getInstance().addListener((ctx, networkState) -> onNetworkStateChange(ctx, networkState));
    }

    /**
     * Turning the channel off only cancels the fetch alarm and timer. Notification runnables
     * already posted stay queued, and sendNotification rechecks the flag when they fire.
     */
    public void setJPushEnabled(boolean enabled) {
        LogUtils.logFormat(TAG, "setJPushEnabled[%s]", enabled);
        if (enabled) {
            final String from = "setJPushEnabled_" + enabled;
            checkFetchPushMessage(from);
            checkSendPushNotification(from);
        } else {
            cancelAlarm();
        }
    }

    /**
     * Only a transition to connected matters. The check is moved to the main thread, where the
     * retry and notification runnables are also posted.
     */
    private void onNetworkStateChange(Context context, boolean networkState) {
        LogUtils.logFormat(TAG, "networkStateChange networkState:%s", networkState);
        if(networkState) {
            ThreadUtils2.runOnMainThread(()->handleNetworkChanged());
        }
    }

    private void handleNetworkChanged() {
        final String from = "networkStateChanged";
        checkFetchPushMessage(from);
    }

    /**
     * Uses the same one-minute deferral as the fetch check, but the early and gated exits leave
     * pending notification runnables untouched.
     */
    private void checkSendPushNotification(String from) {
        long diffTime = SystemClock.elapsedRealtime() - initialTime;
        //初始化不足1分钟时，延后再发送
        if (initialTime == 0 || (diffTime < 60000L && diffTime > 0)) {
            if(LogUtils.isDebug()) LogUtils.logFormat(TAG, "checkSendPushNotification [%s], diffTime:%d, mInitialTime[%d] 初始化时间小于1分钟，过一会发送通知", from, diffTime, initialTime);

            ThreadUtils2.postDelayed(initialTime != 0 ? 60000L - diffTime : 60000L, new Runnable() {
                @Override
                public void run() {
                    checkSendPushNotification("init_delay");
                }
            });
            return;
        }

        if (!PushHelper.getInstance().getPushConfig().isJPushEnabled()) {
            LogUtils.logFormat(TAG, "checkSendPushNotification [%s], 禁用JPush通道", from);

            return;
        }

        if (!NotificationHelper.areNotificationsEnabled(CommonLibManager.getContext())) {
            LogUtils.logFormat(TAG, "checkSendPushNotification [%s], 未开启通知权限", from);
            return;
        }

        List<JPushMessageBean> messages = dataStore.getMessages();
        if (CommonUtils2.isEmpty(messages)) {
            LogUtils.logFormat(TAG, "checkSendPushNotification [%s], 没有通知消息", from);
            return;
        }

        long curTime = TimeUtils.currentTimeMillis();
        boolean invalidMessagesRemoved = false;
        for (int i = 0; i < messages.size(); i++) {
            JPushMessageBean message = messages.get(i);
            if (message.isSent()) {
                LogUtils.logFormat(TAG, "checkSendPushNotification[%s] [%s] -> [已经发送过了]", from, message.getName());
                continue;
            }

            if (!message.isValid()) {
                LogUtils.logFormat(TAG, "checkSendPushNotification[%s] [%s] -> [数据参数不合法]", from, message.getName());
                continue;
            }

            // A message with both bounds 0 has no display window and is always due. Otherwise both
            // bounds are inclusive.
            boolean duringTheTimePeriod = (message.getStartTimeMillis() == 0 && message.getEndTimeMillis() == 0) || (curTime >= message.getStartTimeMillis() && curTime <= message.getEndTimeMillis());
            Runnable sendNotificationRunnable = message.getSendNotificationRunnable();

            if(LogUtils.isDebug()) LogUtils.logFormat(TAG, "checkSendPushNotification [%s], %s, duringTheTimePeriod:%s, [%s, %s] sendNotificationRunnable:%s",
                    from,
                    message.getName(),
                    duringTheTimePeriod,
                    message.getStartTime(),
                    message.getEndTime(),
                    sendNotificationRunnable);
            if (sendNotificationRunnable == null) {
                if (duringTheTimePeriod) {
                    LogUtils.logFormat(TAG, "checkSendPushNotification[%s] [%s] -> [立即展示通知]", from, message.getName());
                    boolean sendOK = sendNotification(message);
                    if(sendOK) {
                        message.setSent(true);
                        // The flag is set only after a successful send. It triggers one
                        // removeInvalidMessages call after the loop rather than one per message.
                        invalidMessagesRemoved = true;
                        StatsUtils2.reportSendPushNotification(CommonLibManager.getContext(), message.getMessageId(),
                                ActivityLifecycleManager.getInstance().isForeground());
                    }
                } else if (message.getStartTimeMillis() > curTime) {
                    // Example: start is now+10 min and end is now+70 min. If the random pick lands
                    // on now+35 min, the runnable is posted with a 35 min delay. It is stored on
                    // the message so later passes see it as pending and do not post it again.
                    long randomTime = CommonUtils2.randomLong(message.getStartTimeMillis(), message.getEndTimeMillis());
                    long delayTime = randomTime - curTime;
                    if(LogUtils.isDebug()) LogUtils.logFormat(TAG, "checkSendPushNotification[%s] [%s] -> [延时%d显示通知, 调客户端时间无效]", from, message.getName(), delayTime);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            runSendNotification(from,message);
                        }
                    };
                    message.setSendNotificationRunnable(runnable);
                    ThreadUtils2.getMainHandler().postDelayed(runnable, delayTime);
                } else {
                    LogUtils.logFormat(TAG, "checkSendPushNotification[%s] [%s] -> [不在展示时段]", from, message.getName());
                }
            } else {
                // A pending send whose window has passed, for example after a clock change, is
                // withdrawn. Before or inside the window an existing runnable is left to fire and no
                // immediate send is made.
                if (!duringTheTimePeriod && message.getStartTimeMillis() <= curTime) {
                    CommonUtils2.removeCallbacksOf(ThreadUtils2.getMainHandler(), sendNotificationRunnable);
                    message.setSendNotificationRunnable(null);
                }
            }
        }

        if (invalidMessagesRemoved) {
            dataStore.removeInvalidMessages();
        }
    }

    /**
     * Clears the stored runnable before sending. A later checkSendPushNotification pass then
     * treats the message as not pending and relies on its sent flag.
     */
    private void runSendNotification(String from, JPushMessageBean message) {
        if(LogUtils.isDebug()) LogUtils.logFormat(TAG, "checkSendPushNotification[%s] [%s] -> [SendNotificationRunnable.run]", from, message.getName());
        message.setSendNotificationRunnable(null);
        boolean sendOK = sendNotification(message);
        if (sendOK) {
            message.setSent(true);
            dataStore.removeInvalidMessages();
            StatsUtils2.reportSendPushNotification(CommonLibManager.getContext(), message.getMessageId(),
                    ActivityLifecycleManager.getInstance().isForeground());
        }
    }

    /**
     * Returns false only when the channel is disabled or notifications are off. Past those gates
     * the send path is taken, exceptions are logged and reported, and the method returns true.
     */
    private boolean sendNotification(JPushMessageBean message) {
        boolean isForegroundRunning = JPushNotificationService.isRunning();
        boolean sendNotificationByForeground = PushHelper.getInstance().getPushConfig().isJPushUseForegroundService();
        if (!PushHelper.getInstance().getPushConfig().isJPushEnabled()) {
            LogUtils.logFormat(TAG, "sendNotification [%s], 禁用JPush通道", message.getName());

            StatsUtils2.reportJpushSendNotification("disabled", "break", sendNotificationByForeground, null, null);
            return false;
        }

        if (!NotificationHelper.areNotificationsEnabled(CommonLibManager.getContext())) {
            LogUtils.logFormat(TAG, "sendNotification [%s], 未开启通知权限", message.getName());

            StatsUtils2.reportJpushSendNotification("notificationsDisabled", "break", sendNotificationByForeground, null, null);
            return false;
        }

        boolean sendNotificationByForegroundService = false;
        try {
            Context context = CommonLibManager.getContext();
            // The message goes to the foreground service only when the config asks for it and the
            // service is not running yet. A running service or a config without foreground use
            // posts the notification directly with a new id.
            if (!isForegroundRunning && sendNotificationByForeground) {
                Intent intent = new Intent(context, JPushNotificationService.class);
                intent.setAction("com.smart.system.commonlib.ACTION_SEND_NOTIFICATION");
                intent.putExtra("message", message);
                ComponentName componentName;
                // Android O and later require startForegroundService for a service that must show
                // itself in the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    componentName = context.startForegroundService(intent);
                } else {
                    componentName = context.startService(intent);
                }
                sendNotificationByForegroundService = true;

                if(LogUtils.isDebug()) LogUtils.logFormat(TAG, "sendNotification 绑定前台service componentName:%s", componentName);

                if (componentName != null) JPushNotificationService.setForegroundActive(true);

                StatsUtils2.reportJpushSendNotification(null, "send", sendNotificationByForeground, sendNotificationByForegroundService, isForegroundRunning);
            } else {
                LogUtils.log(TAG, "sendNotification 直接发送通知");
                NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                int notificationId = NotificationHelper.nextNotificationId();
                notifyMgr.notify(notificationId,
                        JPushUtils.buildNotification(context, notificationId, message, false));

                StatsUtils2.reportJpushSendNotification(null, "send", sendNotificationByForeground, sendNotificationByForegroundService, isForegroundRunning);
            }

            // Status "1" is uploaded for each send that reaches this point, through the same
            // login-gated request as other actions.
            uploadPushAction(message.getPushId(), "1");
        } catch (Exception e) {
            LogUtils.logError(TAG, "sendNotification Exception", e);
            StatsUtils2.reportJpushSendNotification("exception", "break", sendNotificationByForeground, null, isForegroundRunning);
        }
        return true;
    }

    /**
     * Remembers the PendingIntent of the armed alarm so cancelAlarm can withdraw it. It is null
     * when no alarm is armed.
     */
    private PendingIntentHolder alarmHolder;

    /**
     * Arms two triggers for the same moment: an RTC alarm that broadcasts to alarmReceiver, and a
     * MessageCenter message under the key push_message_alarm. Both call fetchIfNeeded, whose
     * in-flight set and requested-today check keep them from fetching twice. The timer is
     * scheduled even if setting the alarm threw.
     */
    private void setFetchPushMessageAlarm(ReqTimeRangeBean reqTimeRangeBean) {
        LogUtils.logFormat(TAG, "setFetchPushMessageAlarm nextReqTimeRange:%s", reqTimeRangeBean);
        cancelAlarm();

        //取出指定时间范围内的随机时间
        long triggerAtMillis = getRandomTimeMillis(reqTimeRangeBean);
        if (triggerAtMillis != -1) {
            try {
                Context context = CommonLibManager.getContext();

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                if (alarmManager != null) {
                    Intent intent = new Intent("com.smart.system.push.action.ALARM_FETCH_PUSH_MESSAGE");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("timeId", reqTimeRangeBean.getTimeId());
                    // Request code 1 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so
                    // each new alarm replaces the timeId extra of the previous one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    alarmHolder = new PendingIntentHolder(pendingIntent, reqTimeRangeBean);

                    LogUtils.logFormat(TAG, "startFetchPushMessageAlarm 下次触发请求Push时间 %d-----> %s", triggerAtMillis, new Date(triggerAtMillis));

                    // RTC uses wall-clock time and does not wake the device. The broadcast is
                    // delivered once the device is awake.
                    alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent);
                }
            } catch (Exception e) {
                LogUtils.logError(TAG, "setFetchPushMessageAlarm exception:", e);
            }
            MessageCenter messageCenter = MessageCenter.getInstance();
            PendingMessage pendingMessage = new PendingMessage("push_message_alarm", triggerAtMillis);
            pendingMessage.setData(reqTimeRangeBean);
            messageCenter.schedule(pendingMessage, new ArgRunnable<PendingMessage>() {
                @Override
                public void call(PendingMessage arg) {
                    ReqTimeRangeBean reqTimeRangeBean = (ReqTimeRangeBean)arg.getData();
                    if(reqTimeRangeBean!=null){
                        fetchIfNeeded("timeTick", reqTimeRangeBean);
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "setFetchPushMessageAlarm 触发时间获取失败");
        }
    }

    /**
     * Cancels both triggers armed by setFetchPushMessageAlarm. The MessageCenter key must match
     * the one used when scheduling.
     */
    private void cancelAlarm() {
        MessageCenter.getInstance().cancel("push_message_alarm");

        Context context = CommonLibManager.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (alarmHolder != null) {
                alarmManager.cancel(alarmHolder.pendingIntent);
                alarmHolder = null;
            }
        }
    }

    /**
     * Turns the window's two HHmm strings into a trigger time. Either string missing or
     * unparseable gives -1. The parsed values are compared with the current time and shifted by a
     * day, so they are used as absolute times.
     */
    private long getRandomTimeMillis(ReqTimeRangeBean reqTimeRange) {
        long curTimeMillis = TimeUtils.currentTimeMillis();
        //获取开始、结束时间并转换成毫秒值
        List<String> periodTime = reqTimeRange.getPeriodTime();
        String start = CommonUtils2.getListItem(periodTime, 0);
        String end = CommonUtils2.getListItem(periodTime, 1);

        Long startTimeMillis = JPushUtils.parseHHmmToMilliseconds(start);
        Long endTimeMillis = JPushUtils.parseHHmmToMilliseconds(end);
        LogUtils.logFormat(TAG, "getRandomTimeMillis curTime:%d, start:%s, end:%s, startMills:%d, endMills:%d",
                curTimeMillis, start, end, startTimeMillis, endTimeMillis);
        if(startTimeMillis == null || endTimeMillis == null){
            return -1;
        }

        long triggerAtMillis;
        if (!reqTimeRange.isNextDay()) {
            // Example: a window of 20:00–22:00 at 21:00 picks a moment between 21:00 and 22:00, so
            // the alarm never targets a time already past.
            long startTime = Math.max(startTimeMillis, curTimeMillis);
            //在指定的时间内随机生成一个时间
            triggerAtMillis = CommonUtils2.randomLong(startTime, endTimeMillis);
        } else {
            // For a next-day window the random moment in today's window is shifted forward by
            // 86,400,000 ms, which is 24 hours.
            triggerAtMillis = CommonUtils2.randomLong(startTimeMillis, endTimeMillis) + 86400000L;
        }

        LogUtils.logFormat(TAG, "getRandomTimeMillis triggerAtMillis:%d", triggerAtMillis);
        return triggerAtMillis;
    }

    /**
     * Replaces the stored windows only when the new list differs; null and empty count as equal.
     * Each entry is copied, invalid ones are dropped, and a surviving timeId keeps its earlier
     * random request time. Returns whether anything was saved.
     */
    public boolean updateReqTimeRange(String form, List<ReqTimeRangeBean> newList) {
        List<ReqTimeRangeBean> oldList = dataStore.getTimeRanges();
        boolean equals = Objects.equals(newList, oldList) || (CommonUtils2.isEmpty(newList) && CommonUtils2.isEmpty(oldList));
        LogUtils.logFormat(TAG, "updateReqTimeRange[%s] equals[%s], newlist:%s, oldList:%s", form, equals, newList, oldList);
        if (!equals) {
            List<ReqTimeRangeBean> copyRanges = new ArrayList<>();
            if(newList!=null) {
                for (int i = 0; i < newList.size(); i++) {
                    ReqTimeRangeBean bean = new ReqTimeRangeBean(newList.get(i));
                    if (bean.isValid()) {
                        ReqTimeRangeBean oldBean = findTimeRangeById(oldList, bean.getTimeId());

                        copyRanges.add(bean);

                        if (oldBean != null) {
                            //同步下次随机请求时间
                            bean.setRandomReqTime(oldBean.getRandomReqTime());
                        }
                    }
                }
            }
            dataStore.saveTimeRanges(copyRanges);
            return true;
        }
        return false;
    }

    @Nullable
    private ReqTimeRangeBean findTimeRangeById(List<ReqTimeRangeBean> list, String id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ReqTimeRangeBean bean = list.get(i);
                if (bean.getTimeId().equals(id)) {
                    return bean;
                }
            }
        }

        return null;
    }

    /**
     * Fetches login info without forcing a refresh, and sends the action only when a bean comes
     * back. Otherwise the action is dropped.
     */
    public void uploadPushAction(String pushId, String showStatus) {
        DataManager.getLoginInfoModel().fetchLoginInfo("uploadPushAction", false, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(@Nullable LoginInfoBean bean) {
                if (bean != null) {
                    ApiClient.enqueue(JPushApi.api.uploadAction(
                            pushId, showStatus, JPushUtils.getVendorName(),
                            CommonParams.createCommonParams()), null);
                }
            }
        });
    }
}
