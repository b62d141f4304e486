/*
 * Binder interface with a single call, run, that carries a boolean across processes. Stub is the
 * service-side Binder. Its onTransact checks the interface token, calls the local run and writes
 * the result as an int. asInterface gives a caller the Stub itself when the binder is in the same
 * process, and otherwise a Proxy that sends the call through transact. If the remote side does not
 * handle the transaction, Proxy.run falls back to a process-wide default implementation, which
 * setDefaultImpl sets at most once.
 */
package com.eltenor.appironexpress.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.eltenor.appironexpress.AppIronResult;

public interface IAppIronExpressService extends IInterface {
    boolean run() throws RemoteException;

    public static abstract class Stub extends Binder implements IAppIronExpressService {
        private static final String DESCRIPTOR = "com.eltenor.appironexpress.service.IAppIronExpressService";

        /**
         * Transaction code shared by the sender, Proxy.run, and the receiver, onTransact, so both
         * sides must use the same value.
         */
        public static final int TRANSACTION_run = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAppIronExpressService asInterface(IBinder obj) {
            if (obj == null) return null;
            // queryLocalInterface returns the object attached in the Stub constructor only when
            // the binder lives in this process, so same-process callers skip marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppIronExpressService) return (IAppIronExpressService) iin;
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION is the framework's descriptor query, and answering
                    // with DESCRIPTOR tells the caller which interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_run: {
                    // Throws SecurityException unless the caller wrote this same token, which
                    // Proxy.run writes first.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.run();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and Proxy.run
                    // reads any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                default:
                    // Unknown codes go to Binder's own handling, which returns false for them, and
                    // that false is what makes Proxy.run try the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAppIronExpressService {

            /**
             * Fallback used by run when transact reports the call as unhandled, set at most once
             * through Stub.setDefaultImpl.
             */
            public static IAppIronExpressService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean run() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Both parcels come from a pool and are recycled in finally, even when transact or
                // readException throws.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_run, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().run();
                    }
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read. The reads must follow the order of onTransact: writeNoException, then
                    // writeInt.
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Throws IllegalStateException once a default is already set; a null impl leaves the
         * default unset and returns false.
         */
        public static boolean setDefaultImpl(IAppIronExpressService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException(AppIronResult.decode(""));
            }
            if ((impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IAppIronExpressService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Do-nothing implementation that returns false and no binder, suitable as the default
     * implementation.
     */
    class Default implements IAppIronExpressService {
        @Override
        public boolean run() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
