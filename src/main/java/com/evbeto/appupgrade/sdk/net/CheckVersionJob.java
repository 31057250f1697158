package com.evbeto.appupgrade.sdk.net;

import android.content.Context;

import com.evbeto.appupgrade.sdk.logic.CheckManager;

/**
 * One version check: the context, the check request (channel, abi, check url…) and the package
 * whose version is checked.
 */
public class CheckVersionJob {
    private final Context context;
    private final CheckManager.Request request;
    private final String packageName;

    /**
     * All three are kept exactly as given, and none is checked for null here.
     */
    public CheckVersionJob(Context context, CheckManager.Request request, String packageName) {
        this.context = context;
        this.request = request;
        this.packageName = packageName;
    }

    public Context getContext() {
        return context;
    }

    /** The request describing the installed version and how to check it. */
    public CheckManager.Request getCurrentVersion() {
        return request;
    }

    public String getPackageName() {
        return packageName;
    }
}
