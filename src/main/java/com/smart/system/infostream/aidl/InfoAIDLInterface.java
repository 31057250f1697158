/*
 * Defines a Binder IPC contract with one operation, call, which takes a command string and a JSON
 * string and returns a string. Stub is the service-side base: it unpacks incoming transactions and
 * dispatches them to the subclass's call. Proxy is the client side: it packs the arguments into a
 * Parcel and sends them through the remote binder. asInterface chooses between the two. Default is
 * a do-nothing implementation. A process-wide fallback implementation can be installed once and is
 * used when a transaction is not handled.
 */
package com.smart.system.infostream.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InfoAIDLInterface extends android.os.IInterface {
    String call(String cmd, String json) throws android.os.RemoteException;

    /**
     * Subclasses supply call; the constructor registers this object under DESCRIPTOR, so
     * queryLocalInterface on it in the same process finds the implementation.
     */
    abstract class Stub extends Binder implements InfoAIDLInterface{
        private static final String DESCRIPTOR = "com.smart.system.infostream.aidl.InfoAIDLInterface";

        static final int TRANSACTION_call = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub(){
            this.attachInterface(this,DESCRIPTOR);
        }

        /**
         * A null binder gives null, and a binder from the same process is returned as the
         * implementation itself, with no parcelling. Any other binder is wrapped in a Proxy.
         */
        public static InfoAIDLInterface asInterface(IBinder obj){
            if((obj == null)){
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(((iin != null) && (iin instanceof InfoAIDLInterface))){
                return ((InfoAIDLInterface) iin);
            }
            return new InfoAIDLInterface.Stub.Proxy(obj);
        }

        public IBinder asBinder(){
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _result;
            switch (code){
                // Answers the framework's descriptor query so clients can check which interface
                // the binder speaks.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call:
                    // Checks the token that Proxy.call writes first. The two reads must stay in
                    // the same order as Proxy's writes, cmd then json.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    _result = this.call(_arg0,_arg1);
                    // The reply is an exception header followed by the result, which is the order
                    // Proxy reads it: readException, then readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;

            }
            // Codes this interface does not define go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements InfoAIDLInterface {

            /**
             * Static and shared by every Proxy; it is set only through setDefaultImpl.
             */
            public static InfoAIDLInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote){
                this.mRemote = remote;
            }

            public IBinder asBinder(){
                return this.mRemote;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }

            @Override
            public String call(String cmd, String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cmd);
                    _data.writeString(json);
                    // If transact reports false and a default is installed, the call is answered
                    // locally by that default instead of by the remote reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_call,_data,_reply,0);
                    if(!_status && InfoAIDLInterface.Stub.getDefaultImpl() != null){
                        return InfoAIDLInterface.Stub.getDefaultImpl().call(cmd,json);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        public static InfoAIDLInterface getDefaultImpl(){
            return InfoAIDLInterface.Stub.Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once; a second set throws IllegalStateException. Passing
         * null returns false and leaves the field unset, so a later call can still set it.
         */
        public static boolean setDefaultImpl(InfoAIDLInterface impl){
            if(InfoAIDLInterface.Stub.Proxy.sDefaultImpl != null){
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null){
                InfoAIDLInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * Returns null from both methods.
     */
    class Default implements InfoAIDLInterface{
        @Override
        public String call(String cmd, String json) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
