/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Original file: com/alnedex/aidl/IPositionService.aidl
 */
package com.alnedex.aidl;
/**
 * Defines a Binder IPC contract for a positioning service with five void calls: set a server URL,
 * set a service type with site and building ID lists, register a status listener, start and stop.
 * Callers turn an IBinder into this interface with Stub.asInterface. In the same process that
 * returns the service object itself; otherwise it wraps the binder in Proxy. Proxy writes each
 * call's arguments into a Parcel under a numeric transaction code, and Stub.onTransact reads them
 * back in the same order and calls the implementation. Both sides share DESCRIPTOR and the
 * TRANSACTION_ codes, so they must change together.
 */
public interface IPositionService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.alnedex.aidl.IPositionService
  {
    /**
     * Serves three roles: the key that attachInterface registers, the token Proxy writes first
     * into every call, and the token enforceInterface checks. A mismatch makes every call fail
     * that check.
     */
    private static final java.lang.String DESCRIPTOR = "com.alnedex.aidl.IPositionService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds it and
      // in-process callers skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.alnedex.aidl.IPositionService interface,
     * generating a proxy if needed.
     */
    public static com.alnedex.aidl.IPositionService asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a proxy, so callers must check the result.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same-process case the local object is returned, and calls run directly on the
      // caller's thread. Any other binder falls through to a new Proxy.
      if (((iin!=null)&&(iin instanceof com.alnedex.aidl.IPositionService))) {
        return ((com.alnedex.aidl.IPositionService)iin);
      }
      return new com.alnedex.aidl.IPositionService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query without a token check; it is not one of this
        // interface's methods.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_setServerInfo:
        {
          // The token check must come before any argument read, since Proxy writes the token
          // first. The reads below then follow Proxy's write order exactly.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.setServerInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setServiceInfo:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int[] _arg1;
          // Each int array is read as a length-prefixed block, so a null array sent by the caller
          // arrives here as null.
          _arg1 = data.createIntArray();
          int[] _arg2;
          _arg2 = data.createIntArray();
          this.setServiceInfo(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setListener:
        {
          data.enforceInterface(descriptor);
          com.alnedex.aidl.IPositionStatusListener _arg0;
          // The listener travels as a bare binder and is rewrapped through the listener's own
          // Stub.asInterface; a null binder gives a null listener.
          _arg0 = com.alnedex.aidl.IPositionStatusListener.Stub.asInterface(data.readStrongBinder());
          this.setListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_start:
        {
          data.enforceInterface(descriptor);
          this.start();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stop:
        {
          data.enforceInterface(descriptor);
          this.stop();
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed above fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.alnedex.aidl.IPositionService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void setServerInfo(java.lang.String serverUrl) throws android.os.RemoteException
      {
        // Parcels come from a pool and go back in the finally block, even when transact or
        // readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(serverUrl);
          // Flags 0 makes this a two-way call: the caller blocks until the service's onTransact
          // has run and filled the reply.
          mRemote.transact(Stub.TRANSACTION_setServerInfo, _data, _reply, 0);
          // Rethrows an exception the service side wrote into the reply; a reply written with
          // writeNoException passes silently.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setServiceInfo(int type, int[] siteIdList, int[] buildingIdList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          // siteIdList is written before buildingIdList. Swapping these writes without swapping
          // the reads in onTransact would swap the lists on arrival.
          _data.writeIntArray(siteIdList);
          _data.writeIntArray(buildingIdList);
          mRemote.transact(Stub.TRANSACTION_setServiceInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setListener(com.alnedex.aidl.IPositionStatusListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null listener is sent as a null binder, which onTransact turns back into null.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          mRemote.transact(Stub.TRANSACTION_setListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void start() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void stop() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are offsets 0 to 4 from FIRST_CALL_TRANSACTION. Both ends compare these numbers, so
     * reordering or inserting a method changes the code of every later call, and both ends must
     * carry the same numbering.
     */
    static final int TRANSACTION_setServerInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setServiceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_setListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_start = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
  }
  public void setServerInfo(java.lang.String serverUrl) throws android.os.RemoteException;
  public void setServiceInfo(int type, int[] siteIdList, int[] buildingIdList) throws android.os.RemoteException;
  public void setListener(com.alnedex.aidl.IPositionStatusListener listener) throws android.os.RemoteException;
  public void start() throws android.os.RemoteException;
  public void stop() throws android.os.RemoteException;
}
