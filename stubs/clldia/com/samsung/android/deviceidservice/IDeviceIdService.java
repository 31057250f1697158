/*
 * Stand-in for the vendor AIDL interface com.samsung.android.deviceidservice.IDeviceIdService (OAID/OUID service, not a published library):
 * the shape AIDL generates (Stub.asInterface + a Proxy that calls the bound service through
 * Binder.transact). Without that vendor service on the device nothing binds, so it is never used.
 */
package clldia.com.samsung.android.deviceidservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    String getOAID() throws RemoteException;

    abstract class Stub extends android.os.Binder implements IDeviceIdService {
        static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceIdService) {
                return (IDeviceIdService) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IDeviceIdService {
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
