/*
 * Client-side binder proxy for ISuiteTokenService that sends getToken as transaction 1 over the
 * wrapped IBinder and reads back a String.
 */
package com.ai.suite.codec;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements ISuiteTokenService {
    public static ISuiteTokenService defaultImpl;
	private IBinder remote;

	public RemoteServiceProxy(IBinder aBinder) {
		remote = aBinder;

	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "";
	}


	@Override
	public String getToken() throws RemoteException {
		String result;

		
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("");
			boolean _status = remote.transact(1, _data, _reply, 0);

			// A false result from transact means the remote did not handle the code; the stub's
			// default implementation, when set, answers instead.
			if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
				return RemoteServiceStub.getDefaultImpl().getToken();
			}

			_reply.readException();
			result = _reply.readString();

		} finally {
			// Both parcels are recycled on every path, including that early return.
			_reply.recycle();
			_data.recycle();
		}

		return result;
		
	}

	
}
