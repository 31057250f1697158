/*
 * Keeps one PendingIntent in a package-visible final field set by the constructor.
 */
package com.smart.system.commonlib.push.jpush;

import android.app.PendingIntent;

public class PendingIntentHolder {
    final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent, ReqTimeRangeBean rangeBean) {
        this.pendingIntent = pendingIntent;
    }
}
