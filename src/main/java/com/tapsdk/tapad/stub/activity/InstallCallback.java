/*
 * Defines a one-method Binder interface for passing a boolean install result between processes, in
 * the usual AIDL shape. Stub is the receiving side: onTransact checks the interface token, reads
 * the flag and calls notifyResult on the local object. asInterface returns that local object when
 * the binder lives in the same process and otherwise wraps it in Proxy. Proxy writes the same
 * token and flag into a Parcel and sends them with transact. Both sides must agree on the
 * descriptor string and the transaction code.
 */
package com.tapsdk.tapad.stub.activity;

public interface InstallCallback extends android.os.IInterface {

    void notifyResult(boolean result) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements InstallCallback {

        /**
         * Proxy writes this token and onTransact checks it, so a caller using a different
         * descriptor has its call rejected.
         */
        private static final String DESCRIPTOR = "com.tapsdk.tapad.stub.activity.IInstallCallback";

        /**
         * The first user transaction code; Proxy sends it and onTransact dispatches on it.
         */
        static final int TRANSACTION_notifyResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, "com.tapsdk.tapad.stub.activity.IInstallCallback");
        }

        public static InstallCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder created in this process hands back its own object, so calls skip parceling;
            // a remote binder gets a Proxy that forwards over transact.
            if (((iin != null) && (iin instanceof InstallCallback))) {
                return ((InstallCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same string as DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.tapsdk.tapad.stub.activity.IInstallCallback");
                    return true;
                }
                case TRANSACTION_notifyResult: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean _arg0;
                    // The boolean travels as an int, and any nonzero value reads as true, which
                    // matches Proxy writing 1 or 0.
                    _arg0 = (0 != data.readInt());
                    this.notifyResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements InstallCallback {

            public static InstallCallback defaultImpl;
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void notifyResult(boolean result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((result) ? (1) : (0)));
                    boolean _status = this.remote.transact(Stub.TRANSACTION_notifyResult, _data, _reply, 0);
                    // If transact reports the call unhandled and a default implementation is set,
                    // that implementation gets the call locally; otherwise any exception the
                    // remote side wrote is rethrown here.
                    if (!_status && InstallCallback.Stub.getDefaultImpl() != null) {
                        InstallCallback.Stub.getDefaultImpl().notifyResult(result);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Both parcels come from the shared pool and go back to it even when the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }
        }

        public static InstallCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

}
