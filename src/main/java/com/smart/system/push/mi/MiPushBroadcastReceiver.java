/*
 * Receives callbacks from the mipush SDK. Command and notification callbacks record the latest
 * registration id, alias, topic, user account, message text and accept-time window in instance
 * fields. Registration results forward a successful non-empty token to SmartPushAgent and, when
 * agoo is available, to agoo's NotifManager. Pass-through messages are handed to a lazily created
 * AgooFactory, and are dropped when agoo is absent.
 */
package com.smart.system.push.mi;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.push.PushActionHelper;
import com.smart.system.push.SmartPushAgent;
import com.smart.system.push.internal.PushLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.android.agoo.control.AgooFactory;
import org.android.agoo.control.NotifManager;

public class MiPushBroadcastReceiver extends PushMessageReceiver {
    static final String TAG = "MiPushBroadcastReceiver";

    /**
     * These fields hold values copied from the latest callbacks and stay null until a matching
     * callback sets them.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * Created on the first pass-through message that reaches agoo and reused for later ones on
     * this receiver instance; it is declared as Object, so each use casts it back to AgooFactory.
     */
    private Object mAgooFactory;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        PushLog.debugFormat(TAG, "onCommandResult %s", message);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with size checks, so a missing or short list gives null
        // rather than an index error. For example, "accept-time" with arguments [a, b] sets
        // mStartTime=a and mEndTime=b.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 updates a field; any other code leaves the stored value
            // unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        PushLog.debugFormat(TAG, "onNotificationMessageArrived %s", message);
        mMessage = message.getContent();
        // Only one of topic, alias and user account is recorded, in that order of precedence: a
        // message with both a topic and an alias updates mTopic alone.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushLog.debugFormat(TAG, "onNotificationMessageClicked %s", message);
        mMessage = message.getContent();
        // Same precedence as on arrival: the first non-empty of topic, alias and user account is
        // the only one stored.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        PushLog.debugFormat(TAG, "onReceivePassThroughMessage %s", message);
        // Without agoo, the pass-through message is only logged.
        if (PushActionHelper.isAgooAvailable()) {
            try {
                // The factory is initialised once, with the context and two null arguments, before
                // its first use.
                if (mAgooFactory == null) {
                    AgooFactory factory = new AgooFactory();
                    factory.init(context, null, null);
                    mAgooFactory = factory;
                }
                ((AgooFactory)mAgooFactory).msgRecevie(message.getContent().getBytes("UTF-8"), "xiaomi");
            } catch (Throwable e) {
                // Catching Throwable also covers UnsupportedEncodingException from getBytes and
                // errors raised while loading agoo classes, so any failure is only logged.
                PushLog.debugWithStack(TAG, "onReceivePassThroughMessage", e);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        PushLog.debugFormat(TAG, "onReceiveRegisterResult %s", message);
        String command = message.getCommand();
        // The token is the first command argument of the register result.
        String token = CommonUtils.getOrNull(message.getCommandArguments(), 0);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = token;
                // An empty token is not reported. A non-empty one goes to SmartPushAgent and, when
                // agoo is available, to a fresh NotifManager initialised with this context; both
                // are tagged "MI_TOKEN".
                if (!TextUtils.isEmpty(mRegId)) {
                    SmartPushAgent.getInstance().reportThirdPushToken(token, "MI_TOKEN");
                    if (PushActionHelper.isAgooAvailable()) {
                        NotifManager mgr = new NotifManager();
                        mgr.init(context);
                        mgr.reportThirdPushToken(token, "MI_TOKEN");
                    }
                }
            }
        }
    }
}
