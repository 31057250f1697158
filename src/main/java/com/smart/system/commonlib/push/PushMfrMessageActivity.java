/*
 * Activity that receives clicks on pushes delivered through phone-maker channels, using Umeng's
 * notify-click base class. The base class calls onMessage with the parsed UMessage. The activity
 * then moves to the UI thread, acts on the message's after_open value, reports the click to stats,
 * and always finishes. Custom actions go first to the overridable dealWithCustomAction hook and
 * otherwise to PushUtils.
 */
package com.smart.system.commonlib.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.util.IntentUtil;
import com.smart.system.commonlib.util.LogUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushMfrMessageActivity extends UmengNotifyClickActivity {
    private static final String TAG = "PushMfrMessageActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The check avoids building the intent log string when debug logging is off.
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG, "onCreate " + IntentUtil.toLogString(getIntent()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG, "onNewIntent " + IntentUtil.toLogString(intent));
        }
    }

    /**
     * finish() runs even when msg is null, so the activity never stays open.
     */
    private void handleClickAndFinish(UMessage msg) {
        if (msg != null) {
            processClickMessage(msg);
        }
        finish();
    }

    @Override
    protected void onMessage(UMessage msg) {
        super.onMessage(msg);
        LogUtils.debugFormat(TAG, "onMessage :%s", msg);
        // Posted to the UI thread so the click is handled and the activity finished there.
        runOnUiThread(() -> handleClickAndFinish(msg));
    }

    /**
     * 处理消息点击行为
     */
    private void processClickMessage(@NonNull UMessage msg) {
        // Read before any activity is started, so it records whether the app was in the foreground
        // before this click was handled.
        boolean isForeGround = ActivityLifecycleManager.getInstance().isForeground();
        String actionFlag  = null;
        String channelId = null;
        String reason = null;
        // Flag, channel id and reason stay null unless this branch runs, the hook returns false
        // and the custom JSON parses. They are still passed to the stats report as nulls.
        if ("go_custom".equals(msg.after_open)){
            if(!dealWithCustomAction(msg)){
                CustomAction customAction = CustomAction.fromJson(msg.custom);
                // Called even when fromJson returned null, so PushUtils.handleCustomAction must
                // accept a null action.
                PushUtils.handleCustomAction(this, customAction);
                if (customAction != null) {
                    actionFlag = customAction.getFlag();
                    channelId = customAction.getChannelId();
                    reason = customAction.getReason();
                }
            }
        }else {//系统处理
            // Any other after_open value opens nothing, but the click is still reported below.
            if ("go_activity".equals(msg.after_open)) {
                openActivity(this, msg);
            } else if ("go_app".equals(msg.after_open)) {
                launchApp(this, msg);
            } else if ("go_url".equals(msg.after_open)) {
                openUrl(this, msg);
            }
        }
        StatsUtils2.reportClickPushNotification(this, "thirdpush", msg.msg_id, msg.after_open, actionFlag, channelId, reason, isForeGround);
    }

    /**
     * 自定义消息处理，返回 true 时，不再执行默认的自定义动作处理
     */
    @Keep
    protected boolean dealWithCustomAction(@NonNull UMessage msg) {
        return false;
    }


    private void launchApp(Context context, UMessage msg) {
        // getLaunchIntentForPackage returns null when the app has no launcher entry, in which case
        // nothing is started.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // Clears the package set on the intent while keeping its component, which still
            // targets the launcher activity.
            launchIntent.setPackage(null);
            // NEW_TASK lets the target start in its own task rather than be tied to this activity,
            // which finishes right away.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            attachExtras(launchIntent, msg);
            try {
                // Start failures are caught and only logged, so a bad target cannot crash the
                // click handling.
                context.startActivity(launchIntent);
            } catch (Exception e) {
                LogUtils.debug(TAG, "launchApp err " + e);
            }
        }
    }

    private void openActivity(Context context, UMessage msg) {
        String activity = msg.activity;
        // Null, empty or whitespace-only class names are skipped without starting anything.
        if (activity != null && !TextUtils.isEmpty(activity.trim())) {
            Intent intent = new Intent();
            attachExtras(intent, msg);
            // setClassName(Context, String) resolves the class inside this app's own package.
            intent.setClassName(context, msg.activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.debug(TAG, "openActivity err " + e);
            }
        }
    }


    private void openUrl(Context context, UMessage msg) {
        String url = msg.url;
        // Blank URLs are skipped; Uri.parse does no validation, so an unusable URL surfaces as a
        // caught start failure.
        if (url != null && !TextUtils.isEmpty(url.trim())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
            attachExtras(intent, msg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);

            } catch (Exception e) {
                LogUtils.debug(TAG, "openUrl err " + msg.url);
            }
        }
    }


    /**
     * Copies every extra whose key is not null; null values are still put. Returns the same
     * intent, or does nothing when either argument is null.
     */
    private Intent attachExtras(Intent intent, UMessage umMessage) {
        if (intent != null && umMessage != null) {
            Map<String, String> extras = umMessage.extra;
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    if (key != null) {
                        intent.putExtra(key, val);
                    }
                }
            }
        }
        return intent;
    }
}
