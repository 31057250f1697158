/*
 * Activity that receives notification clicks for messages from the unified SmartPush base class,
 * and follows the same click flow as the phone-maker activity. On create and on each new intent it
 * cancels the JPush notification whose id the intent carries. Each click is handled on the UI
 * thread: custom actions go through the dealWithCustomAction hook or CustomAction, the standard
 * cases through PushClickRouter. It then reports the click with the message's push source and
 * sends an extra report for JPush messages, and it always finishes.
 */
package com.smart.system.commonlib.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.push.jpush.JPushNotificationService;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.push.PushClickRouter;
import com.smart.system.push.internal.PushMessage;
import com.smart.system.push.SmartPushBaseNotifyClickActivity;

public class SmartPushNotifyClickActivity extends SmartPushBaseNotifyClickActivity {
    private static final String TAG = "SmartPushNotifyClickActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the base class sees the intent first.
        logAndCancelJPushNotification("onCreate",getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logAndCancelJPushNotification("onNewIntent",intent);
    }

    private void logAndCancelJPushNotification(String tag, Intent intent) {
        if (intent != null) {
            // -1 marks an intent that carries no JPush notification id; only a real id leads to
            // cancelling.
            int jPushNotificationId = intent.getIntExtra("jPushNotificationId", -1);
            LogUtils.debugFormat(TAG, "onCreate[%s] jPushNotificationId:%d",tag, jPushNotificationId);
            if (jPushNotificationId != -1) {
                JPushNotificationService.cancelNotification("点击通知了", jPushNotificationId);
            }
        }
    }

    @Override
    protected void onMessage(PushMessage msg) {
        super.onMessage(msg);
        LogUtils.debugFormat(TAG, "onMessage :%s", msg);
        // Posted to the UI thread; handleClickAndFinish always calls finish(), even when msg is
        // null.
        runOnUiThread(() -> handleClickAndFinish(msg));
    }

    private void handleClickAndFinish(PushMessage msg) {
        if (msg != null) {
            processClick(msg);
        }
        finish();
    }

    /**
     * 处理消息点击行为
     */
    private void processClick(@NonNull PushMessage msg) {
        // Recorded before any activity is launched, so it reflects the state before this click.
        boolean isForeGround = ActivityLifecycleManager.getInstance().isForeground();
        String actionFlag  = null;
        String channelId = null;
        String reason = null;
        // Flag, channel id and reason are filled only when the hook declines and the custom JSON
        // parses; otherwise they are reported as null.
        if ("go_custom".equals(msg.afterOpen)){
            if(!dealWithCustomAction(msg)){
                CustomAction customAction = CustomAction.fromJson(msg.custom);
                PushUtils.handleCustomAction(this, customAction);
                if (customAction != null) {
                    actionFlag = customAction.getFlag();
                    channelId = customAction.getChannelId();
                    reason = customAction.getReason();
                }
            }
        }else {//系统处理
            if ("go_activity".equals(msg.afterOpen)) {
                PushClickRouter.openActivity(this, msg);
            } else if ("go_app".equals(msg.afterOpen)) {
                PushClickRouter.launchApp(this, msg);
            } else if ("go_url".equals(msg.afterOpen)) {
                PushClickRouter.openUrl(this, msg);
            }
        }
        // Unlike the phone-maker path, the source comes from the message itself rather than a
        // fixed value.
        StatsUtils2.reportClickPushNotification(this, msg.getPushSource(), msg.msgId, msg.afterOpen, actionFlag, channelId, reason, isForeGround);

        // JPush clicks also go to the JPush helper, which gets the message's report id and the
        // action code "2".
        if ("jPush".equals(msg.getPushSource())) {
            // 上报极光推送点击
            PushHelper.getInstance().getJPushHelper().uploadPushAction(msg.getReportId(),"2");

        }
    }

    /**
     * 自定义消息处理，返回 true 时，不再执行默认的自定义动作处理
     */
    @Keep
    protected boolean dealWithCustomAction(@NonNull PushMessage msg) {
        return false;
    }
}
