/*
 * Binder interface with one remote call returning a token string.
 */
package com.ai.suite.codec;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISuiteTokenService extends IInterface {

    String getToken() throws RemoteException;
}
