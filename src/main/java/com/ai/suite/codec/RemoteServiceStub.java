/*
 * Server side of a Binder interface with one call, which returns the string from the subclass's
 * getToken. asInterface gives a caller in the same process the local object and wraps any other
 * binder in a proxy. onTransact unpacks incoming calls. A fallback implementation can be
 * registered once and is held in a static field of the proxy class.
 */
package com.ai.suite.codec;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.eltenor.appironexpress.AppIronResult;

public abstract class RemoteServiceStub extends Binder implements ISuiteTokenService {
    private static final String DESCRIPTOR = "";
    public static final int TRANSACTION_query = 1;

    public RemoteServiceStub() {
        attachInterface(this, "");
    }

    public static ISuiteTokenService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // This descriptor must match the one passed to attachInterface for the local object to be
        // found.
        IInterface localInterface = binder.queryLocalInterface("");
        if (localInterface != null && localInterface instanceof ISuiteTokenService) {
            return (ISuiteTokenService) localInterface;
        }
        return new RemoteServiceProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // 1598968902 is the interface descriptor transaction
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("");
            return true;
        }
        // Rejects a parcel written for a different interface before getToken runs.
        data.enforceInterface("");
        String result = getToken();
        reply.writeNoException();
        reply.writeString(result);
        return true;
    }

    /**
     * Allows a single registration: a later call throws IllegalStateException, and null returns
     * false without storing anything.
     */
    public static boolean setDefaultImpl(ISuiteTokenService impl) {
        if (RemoteServiceProxy.defaultImpl != null) {
            throw new IllegalStateException(AppIronResult.decode(""));
        }
        if (impl != null) {
            RemoteServiceProxy.defaultImpl = impl;
            return true;
        }
        return false;
    }

    public static ISuiteTokenService getDefaultImpl() {
        return RemoteServiceProxy.defaultImpl;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
