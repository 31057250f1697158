/*
 * Reads the OAID by reflection from a platform class that is loaded and instantiated once in the
 * constructor and invoked on each getIdentifier call. The callback runs synchronously before
 * getIdentifier returns, with either the id or an error.
 */
package com.smart.system.commonlib.idsdk.client;

import android.content.Context;

import com.smart.system.commonlib.idsdk.AbsIdentifierClient;
import com.smart.system.commonlib.idsdk.IdError;
import com.smart.system.commonlib.idsdk.IdentifierResult;
import com.smart.system.commonlib.idsdk.IdCallback;
import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Method;

public class XiaomiImpl extends AbsIdentifierClient {

    private Class<?> providerClass;
    private Object providerInstance;

    public XiaomiImpl(Context ctx) {
        super(ctx);
        // Any failure to load or instantiate leaves one or both fields null, which getIdentifier
        // then reports as error 21601001 on every call.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
        } catch (Exception e) {
            if (LogUtils.isDebug) {
                LogUtils.logException(tag, "ctor exception", e);
            }
        }
    }

    @Override
    public void getIdentifier(IdCallback callback) {
        if (context == null || callback == null) {
            return;
        }

        final IdentifierResult result = new IdentifierResult("xiaomi");
        if (providerClass != null && providerInstance != null) {
            try {
                // The method is looked up on each call; a missing method, an invocation failure or
                // a non-String return all end in the catch as error 21600002.
                Method method = providerClass.getMethod("getOAID", Context.class);
                String id = (String) method.invoke(providerInstance, context);
                result.setId(id);
            } catch (Exception e) {
                IdError error = new IdError(21600002, "getIdentifier exception");
                result.setError(error);
                if (LogUtils.isDebug) {
                    LogUtils.logException(tag, "getIdentifier exception", e);
                }
            }
        } else {
            if (LogUtils.isDebug) {
                LogUtils.log(tag, "getIdentifier com.android.id.impl.IdProviderImpl not found");
            }
            IdError error = new IdError(21601001, "not found xiaomi com.android.id.impl.IdProviderImpl");
            result.setError(error);
        }
        callback.onResult(result);
    }
}
