package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evbeto.appupgrade.sdk.AppUpgrade;

/**
 * A background step of an upgrade for one package; it reports progress as messages handled on
 * the main thread by onMessage.
 */
public abstract class UpgradeJob implements Runnable {
    protected final Context context;
    protected final String pkgName;
    protected final AppUpgrade upgrade;
    private final Handler mainHandler;

    public UpgradeJob(Context context, String pkgName) {
        this.context = context;
        this.pkgName = pkgName;
        this.upgrade = AppUpgrade.with(context, pkgName);
        // The handler is bound to the main looper, so onMessage always runs on the main thread,
        // whatever thread runs run().
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        };
    }

    /**
     * Only the what code is posted; the message reaching onMessage carries no arg or object.
     */
    protected void sendMainMessage(int what) {
        mainHandler.sendEmptyMessage(what);
    }

    abstract void onMessage(Message msg);
}
