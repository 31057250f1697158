/*
 * Fetches the OUID through a second OpenID binding point, reusing OppoImpl except for the intent
 * target and the "oppoExt" label. getIdentifier hands an explicit intent and the caller's callback
 * to ServiceConnector.connect. The BinderCallback turns the bound binder into an IOpenID proxy and
 * asks it for the OUID, passing the package name and OppoImpl's cached certificate hash.
 */
package com.smart.system.commonlib.idsdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import clldia.com.heytap.openid.IOpenID;

import com.smart.system.commonlib.idsdk.IdError;
import com.smart.system.commonlib.idsdk.IdResult;
import com.smart.system.commonlib.idsdk.IdentifierResult;
import com.smart.system.commonlib.idsdk.IdCallback;
import com.smart.system.commonlib.idsdk.ServiceConnector;
import com.smart.system.commonlib.util.LogUtils;

public class OppoExtImpl extends OppoImpl {

    public OppoExtImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void getIdentifier(final IdCallback callback) {
        // With a null context or callback the call returns silently and no result is ever
        // delivered.
        if (context == null || callback == null) {
            return;
        }
        Intent serviceIntent = new Intent("action.com.oplus.stdid.ID_SERVICE");
        serviceIntent.setComponent(new ComponentName("com.coloros.mcs", "com.oplus.stdid.IdentifyService"));
        ServiceConnector.connect(context, "oppoExt", serviceIntent, callback, new ServiceConnector.BinderCallback() {
            @Override
            public IdResult fromBinder(IBinder binder) throws RemoteException {
                final IOpenID openID = IOpenID.Stub.asInterface(binder);
                if (LogUtils.isDebug) {
                    LogUtils.logFormat(tag, "getIdentifier create service:%s", openID);
                }
                final IdentifierResult result = new IdentifierResult("oppoExt");
                if (openID != null) {
                    // getSignatureHash is static and shared with OppoImpl, so a hash computed by
                    // either client is reused here.
                    String ouid = openID.getSerID(context.getPackageName(), getSignatureHash(context), "OUID");
                    result.setId(ouid);
                } else {
                    IdError error = new IdError(21600001, "aidl failed");
                    result.setError(error);
                }
                return result;
            }
        });
    }
}
