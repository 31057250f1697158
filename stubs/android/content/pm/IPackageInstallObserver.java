/*
 * Stand-in for the hidden Android framework AIDL interface android.content.pm.IPackageInstallObserver
 * (not in the public SDK jar): the callback PackageManager.installPackage reports to. Only for
 * compiling; on a device the framework's own class is used.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    /**
     * Unlike the generated framework stub, this one has no onTransact, so binder calls never reach
     * packageInstalled.
     */
    abstract class Stub extends Binder implements IPackageInstallObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageInstallObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
