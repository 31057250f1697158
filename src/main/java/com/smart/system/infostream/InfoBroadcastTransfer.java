/*
 * Describes a broadcast to be sent later: InfoBroadcastReceiver serializes the exposed string
 * fields to JSON and carries the Bundle beside them.
 */
package com.smart.system.infostream;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoBroadcastTransfer {

    /**
     * The only type value InfoBroadcastReceiver acts on.
     */
    public static final String TYPE_BROADCAST = "broadcast";
    @Expose
    @SerializedName(value = "type")
    String type;
    /**
     * Not used when the receiver builds the outgoing intent; it shows up only in toString.
     */
    @Expose
    @SerializedName(value = "callScene")
    String callScene;

    /**
     * 目标class，只支持广播
     */
    @Expose
    @SerializedName(value = "className")
    String className;

    /**
     * 动作
     */
    @Expose
    @SerializedName(value = "action")
    String action;

    @Expose
    @SerializedName(value = "packageName")
    String packageName;
    Bundle extras;

    public String getAction() {
        return action;
    }

    public String getCallScene() {
        return callScene;
    }

    public String getClassName() {
        return className;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }
    public void setAction(String action) {
        this.action = action;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "InfoBroadcastTransfer{" +
                "type='" + type + '\'' +
                ", callScene='" + callScene + '\'' +
                ", className='" + className + '\'' +
                ", action='" + action + '\'' +
                ", packageName='" + packageName + '\'' +
                ", extras=" + extras +
                '}';
    }
}
