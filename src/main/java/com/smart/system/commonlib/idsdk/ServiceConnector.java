package com.smart.system.commonlib.idsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.smart.system.commonlib.util.LogUtils;

/**
 * Binds a vendor id service, reads the result from its binder on connection, unbinds, and answers
 * the callback exactly once. A service that cannot be bound answers with an error.
 */
public class ServiceConnector {
    private static final String TAG = "IdSdk.ServiceConnector";

    /** Turns the bound service's binder into a result. */
    public interface BinderCallback {
        IdResult fromBinder(IBinder binder) throws RemoteException;
    }

    public static void connect(final Context context, final String name, Intent serviceIntent,
            final IdCallback callback, final BinderCallback binderCallback) {
        final boolean[] answered = new boolean[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                IdResult result;
                try {
                    result = binderCallback.fromBinder(binder);
                } catch (Exception e) {
                    IdentifierResult r = new IdentifierResult(name);
                    r.setError(new IdError(21600002, "getIdentifier exception: " + e));
                    result = r;
                }
                try {
                    context.unbindService(this);
                } catch (Exception ignored) {
                }
                answer(callback, result, answered);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        boolean bound;
        try {
            bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LogUtils.logException(TAG, "bindService " + name, e);
            bound = false;
        }
        if (!bound) {
            IdentifierResult r = new IdentifierResult(name);
            r.setError(new IdError(21601001, "bind service failed: " + name));
            answer(callback, r, answered);
        }
    }

    private static void answer(IdCallback callback, IdResult result, boolean[] answered) {
        synchronized (answered) {
            if (answered[0]) {
                return;
            }
            answered[0] = true;
        }
        callback.onResult(result);
    }
}
