/*
 * Relays a deferred broadcast. buildTransferPendingIntent packs an InfoBroadcastTransfer into a
 * PendingIntent aimed at this receiver. When that intent fires, onReceive rebuilds the transfer
 * and sends a new broadcast to the component it names. The transfer's fields travel as JSON in the
 * "transfer" extra, while its Bundle travels separately under "extras", so both parts must be put
 * back together on receipt.
 */
package com.smart.system.infostream;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class InfoBroadcastReceiver extends BroadcastReceiver {
    static final String TAG = "InfoBroadcastReceiver";


    public static final String ACTION_TRANSFER = "com.smart.system.info.TRANSFER";
    public static final String ACTION_ADD_APPWIDGET_CALLBACK = "com.smart.system.info.ADD_APPWIDGET_CALLBACK";

    public static PendingIntent buildTransferPendingIntent(final Context context, final InfoBroadcastTransfer infoBroadcastTransfer) {
        final Intent intent = new Intent(InfoBroadcastReceiver.ACTION_TRANSFER);
        intent.setClass(context, InfoBroadcastReceiver.class);
        // Only the JSON form of the transfer goes in this extra; its Bundle is added below under
        // its own key and restored in onReceive.
        intent.putExtra("transfer", JsonUtils.toJson(infoBroadcastTransfer));
        // Limits delivery to this app's own package.
        intent.setPackage(context.getPackageName());
        final Bundle infoBroadcastTransferExtras = infoBroadcastTransfer.extras;
        if (infoBroadcastTransferExtras != null) {
            intent.putExtra("extras", infoBroadcastTransferExtras);
        }
        int flags;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there; older versions take the flag-less form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // A fresh request code per call keeps each PendingIntent separate; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier one whose intent matches.
        final PendingIntent renderFinishPendingIntent = PendingIntent.getBroadcast(
                context,
                View.generateViewId(), intent,
                flags
        );
        return renderFinishPendingIntent;
    }

    private void processTransfer(final Context context, final InfoBroadcastTransfer infoBroadcastTransfer) {
        // Builds the outgoing intent from the transfer's action, class and package, then copies in
        // its extras.
        Intent intent = new Intent(infoBroadcastTransfer.action);
        intent.setClassName(context, infoBroadcastTransfer.className);
        intent.setPackage(infoBroadcastTransfer.packageName);
        // 传递数据
        final Bundle extras = infoBroadcastTransfer.extras;
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Only the broadcast type is dispatched; a transfer with any other type is built and then
        // dropped.
        if (InfoBroadcastTransfer.TYPE_BROADCAST.equals(infoBroadcastTransfer.type)) {
            context.sendBroadcast(intent);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "onReceive %s", CommonUtils2.describeIntent(intent));
        }
        // 异常判断。
        if (intent == null) {
            return;
        }
        DebugLogUtil.d(TAG, "onReceive %s", intent.getAction());
        if (ACTION_TRANSFER.equals(intent.getAction())) {
            final String infoBroadcastTransferJsonStr = intent.getStringExtra("transfer");
            // When parsing yields null the intent is ignored.
            InfoBroadcastTransfer infoBroadcastTransfer = JsonUtils.fromJson(infoBroadcastTransferJsonStr, InfoBroadcastTransfer.class);
            DebugLogUtil.d(TAG, "onReceive %s", infoBroadcastTransfer);
            if (infoBroadcastTransfer != null) {
                // 解析extras
                infoBroadcastTransfer.setExtras(intent.getBundleExtra("extras"));
                processTransfer(context, infoBroadcastTransfer);
            }
        }
    }

}
