/*
 * Holds the subscription prompt's persisted state; the Gson annotations fix each field's
 * serialized name, so renaming a Java field keeps stored data readable.
 */
package com.smart.system.infostream.module.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPrefsBean {

    @Expose
    @SerializedName("doNotRemindAgain")
    public boolean doNotRemindAgain = false;

    /**
     * Alive-day count at the last alert; 0 means no alert yet, which lets the first alert skip the
     * four-day spacing rule.
     */
    @Expose
    @SerializedName("lastAlertAliveDays")
    public int lastAlertAliveDays = 0;

    @Expose
    @SerializedName("alertRefuseCount")
    public int alertRefuseCount;

    /**
     * Formatted date of the last daily switch-state check; null until the first check has run.
     */
    @Expose
    @SerializedName("lastCheckSubscriptionDate")
    public String lastCheckSubscriptionDate;

    @Override
    public String toString() {
        return "SubscriptionPrefsBean{" +
                "doNotRemindAgain=" + doNotRemindAgain +
                ", lastAlertAliveDays=" + lastAlertAliveDays +
                ", alertRefuseCount=" + alertRefuseCount +
                ", lastCheckSubscriptionDate='" + lastCheckSubscriptionDate + '\'' +
                '}';
    }
}
