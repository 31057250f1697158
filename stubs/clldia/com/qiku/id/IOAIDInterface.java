/*
 * Stand-in for the vendor AIDL interface com.qiku.id.IOAIDInterface (OAID/OUID service, not a published library):
 * the shape AIDL generates (Stub.asInterface + a Proxy that calls the bound service through
 * Binder.transact). Without that vendor service on the device nothing binds, so it is never used.
 */
package clldia.com.qiku.id;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOAIDInterface extends IInterface {

    String getOAID() throws RemoteException;

    abstract class Stub extends android.os.Binder implements IOAIDInterface {
        static final String DESCRIPTOR = "com.qiku.id.IOAIDInterface";
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public static IOAIDInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOAIDInterface) {
                return (IOAIDInterface) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IOAIDInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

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
