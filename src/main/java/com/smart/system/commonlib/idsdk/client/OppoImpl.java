/*
 * Reads the OUID from an OpenID service by binding to it and calling getSerID with the caller's
 * package name and a SHA1 hash of its signing certificate. getIdentifier passes an explicit intent
 * and the callback to ServiceConnector.connect. The anonymous BinderCallback converts the binder
 * to IOpenID and builds an IdentifierResult labelled "oppo". The certificate hash is computed once
 * and kept in a static field, so every instance and the OppoExtImpl subclass share it.
 */
package com.smart.system.commonlib.idsdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import clldia.com.heytap.openid.IOpenID;

import com.smart.system.commonlib.idsdk.AbsIdentifierClient;
import com.smart.system.commonlib.idsdk.IdError;
import com.smart.system.commonlib.idsdk.IdResult;
import com.smart.system.commonlib.idsdk.IdentifierResult;
import com.smart.system.commonlib.idsdk.IdCallback;
import com.smart.system.commonlib.idsdk.ServiceConnector;
import com.smart.system.commonlib.util.LogUtils;

import java.security.MessageDigest;

public class OppoImpl extends AbsIdentifierClient {

    // SHA1 hex of the app's signing certificate, cached after first computation
    private static String signatureHash;

    public OppoImpl(Context ctx) {
        super(ctx);
    }

    /**
     * Returns the cached hash if present; otherwise hashes only the first certificate in
     * PackageInfo.signatures. Any exception is swallowed and leaves the field null, so null is
     * returned and the next call tries again.
     */
    protected static String getSignatureHash(Context ctx) {
        if (signatureHash == null) {
            try {
                String pkgName = ctx.getPackageName();
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                byte[] signs = pi.signatures[0].toByteArray();

                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] md5Sign = md.digest(signs);
                StringBuilder sBuilder = new StringBuilder();
                for (byte b : md5Sign) {
                    // OR-ing in 0x100 forces a three-digit hex string whose last two digits are
                    // the byte, which keeps leading zeros. Byte 0x0A gives 0x10A, "10a", then
                    // "0a"; byte -1 gives 0x1FF, "1ff", then "ff".
                    sBuilder.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
                }
                String signature = sBuilder.toString();
                signatureHash = signature;
            } catch (Exception e) {
            }
        }
        return signatureHash;
    }

    @Override
    public void getIdentifier(final IdCallback callback) {
        // A null context or callback returns without delivering any result.
        if (context == null || callback == null) {
            return;
        }
        Intent serviceIntent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        serviceIntent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        ServiceConnector.connect(context, "oppo", serviceIntent, callback, new ServiceConnector.BinderCallback() {
            @Override
            public IdResult fromBinder(IBinder binder) throws RemoteException {
                final IOpenID openID = IOpenID.Stub.asInterface(binder);
                if (LogUtils.isDebug) {
                    LogUtils.logFormat(tag, "getIdentifier create service:%s", openID);
                }
                final IdentifierResult result = new IdentifierResult("oppo");
                if (openID != null) {
                    String signature = getSignatureHash(context);
                    if (LogUtils.isDebug) {
                        LogUtils.logFormat(tag, "getIdentifier sign:%s", signature);
                    }
                    String ouid = openID.getSerID(context.getPackageName(), signature, "OUID");
                    result.setId(ouid);
                } else {
                    // A null proxy is reported as error 21600001 instead of an id.
                    IdError error = new IdError(21600001, "aidl failed");
                    result.setError(error);
                }
                return result;
            }
        });
    }
}
