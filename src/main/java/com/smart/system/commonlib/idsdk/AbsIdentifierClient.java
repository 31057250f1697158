package com.smart.system.commonlib.idsdk;

import android.content.Context;

/**
 * One vendor's way of reading the device's advertising identifier (OAID/OUID). Subclasses answer
 * through the callback, at most once per call.
 */
public abstract class AbsIdentifierClient {
    protected final Context context;
    protected final String tag;

    public AbsIdentifierClient(Context ctx) {
        this.context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.tag = "IdSdk." + getClass().getSimpleName();
    }

    public abstract void getIdentifier(IdCallback callback);
}
