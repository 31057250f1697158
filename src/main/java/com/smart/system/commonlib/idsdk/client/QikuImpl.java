/*
 * Gets the OAID in one of two ways: by binding to an id service in the named package, or, when
 * serviceEnabled is false, by reading it synchronously through AdConfigManager.readOaid. The
 * service path hands a package-restricted action intent and the callback to
 * ServiceConnector.connect. Its BinderCallback wraps the binder as IOAIDInterface and labels the
 * result "qikuIdService". The direct path labels its result "qiku" and calls the callback itself.
 */
package com.smart.system.commonlib.idsdk.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import clldia.com.qiku.id.IOAIDInterface;

import com.smart.system.commonlib.idsdk.AbsIdentifierClient;
import com.smart.system.commonlib.idsdk.IdError;
import com.smart.system.commonlib.idsdk.IdResult;
import com.smart.system.commonlib.idsdk.IdentifierResult;
import com.smart.system.commonlib.idsdk.IdCallback;
import com.smart.system.commonlib.idsdk.ServiceConnector;
import com.smart.system.commonlib.util.LogUtils;

public class QikuImpl extends AbsIdentifierClient {

    /**
     * Selects the path getIdentifier takes: true binds the service, false reads through
     * AdConfigManager.
     */
    private boolean serviceEnabled = true;

    public QikuImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void getIdentifier(final IdCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        if (serviceEnabled) {
            getIdentifierFromService(callback);
        } else {
            IdentifierResult result = new IdentifierResult("qiku");
            try {
                AdConfigManager manager = new AdConfigManager();
                String qkOaid = manager.readOaid();
                result.setId(qkOaid);
            } catch (Exception e) {
                IdError error = new IdError(21600002, "getIdentifier exception");
                result.setError(error);
                if (LogUtils.isDebug) {
                    LogUtils.logException(tag, "getIdentifier exception", e);
                }
            }
            callback.onResult(result);
        }
    }

    private void getIdentifierFromService(final IdCallback callback) {
        Intent serviceIntent = new Intent("qiku.service.action.id");
        // setPackage confines the action intent to that one package, so the binding resolves only
        // to a service there.
        serviceIntent.setPackage("com.qiku.id");
        ServiceConnector.connect(context, "qikuIdService", serviceIntent, callback, new ServiceConnector.BinderCallback() {
            @Override
            public IdResult fromBinder(IBinder binder) throws RemoteException {
                final IOAIDInterface anInterface = IOAIDInterface.Stub.asInterface(binder);
                if (LogUtils.isDebug) {
                    LogUtils.logFormat(tag, "getIdentifier service anInterface:%s", anInterface);
                }
                final IdentifierResult result = new IdentifierResult("qikuIdService");
                if (anInterface != null) {
                    String id = anInterface.getOAID();
                    result.setId(id);
                } else {
                    IdError error = new IdError(21600001, "aidl failed");
                    result.setError(error);
                }
                return result;
            }
        });
    }
}
