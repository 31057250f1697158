/*
 * Reads the OAID by binding to a device id service with an explicit class name and calling getOAID
 * on the IDeviceIdService proxy. The intent and the caller's callback go to
 * ServiceConnector.connect. Its BinderCallback builds the IdentifierResult labelled "samsung" from
 * the proxy.
 */
package com.smart.system.commonlib.idsdk.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import clldia.com.samsung.android.deviceidservice.IDeviceIdService;

import com.smart.system.commonlib.idsdk.AbsIdentifierClient;
import com.smart.system.commonlib.idsdk.IdError;
import com.smart.system.commonlib.idsdk.IdResult;
import com.smart.system.commonlib.idsdk.IdentifierResult;
import com.smart.system.commonlib.idsdk.IdCallback;
import com.smart.system.commonlib.idsdk.ServiceConnector;
import com.smart.system.commonlib.util.LogUtils;

public class SamsungImpl extends AbsIdentifierClient {

    public SamsungImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void getIdentifier(final IdCallback callback) {
        // Returns silently on a null context or callback; no result is delivered.
        if (context == null || callback == null) {
            return;
        }
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        ServiceConnector.connect(context, "samsung", serviceIntent, callback, new ServiceConnector.BinderCallback() {
            @Override
            public IdResult fromBinder(IBinder binder) throws RemoteException {
                final IDeviceIdService idService = IDeviceIdService.Stub.asInterface(binder);
                if (LogUtils.isDebug) {
                    LogUtils.logFormat(tag, "getIdentifier create service:%s", idService);
                }
                final IdentifierResult result = new IdentifierResult("samsung");
                // asInterface yields null for a null binder, and that case is reported as error
                // 21600001 rather than throwing.
                if (idService != null) {
                    // A RemoteException from getOAID propagates out of fromBinder, as its throws
                    // clause allows.
                    String id = idService.getOAID();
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
