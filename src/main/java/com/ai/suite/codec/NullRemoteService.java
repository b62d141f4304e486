/*
 * Does nothing as an ISuiteTokenService: getToken returns null and asBinder returns no binder.
 */
package com.ai.suite.codec;

import android.os.IBinder;
import android.os.RemoteException;

public class NullRemoteService implements ISuiteTokenService {

	@Override
	public String getToken() throws RemoteException {
		return null;
	}

	@Override
	public IBinder asBinder() {
		return null;
	}

}
