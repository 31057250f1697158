/*
 * Stand-in for the vendor AIDL interface com.heytap.openid.IOpenID (OAID/OUID service, not a published library):
 * the shape AIDL generates (Stub.asInterface + a Proxy that calls the bound service through
 * Binder.transact). Without that vendor service on the device nothing binds, so it is never used.
 */
package clldia.com.heytap.openid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {

    String getSerID(String pkgName, String sign, String type) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IOpenID {
        static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public static IOpenID asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOpenID) {
                return (IOpenID) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IOpenID {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getSerID(String pkgName, String sign, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeString(sign);
                    data.writeString(type);
                    mRemote.transact(TRANSACTION_call, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
