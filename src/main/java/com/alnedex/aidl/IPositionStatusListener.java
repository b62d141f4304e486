/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Original file: com/alnedex/aidl/IPositionStatusListener.aidl
 */
package com.alnedex.aidl;
/**
 * Defines the Binder callback through which a positioning service reports back: error codes,
 * status codes and calibration types as ints, position fixes, and a combined report with building,
 * floor and section IDs and GPS values. The service holds a Proxy obtained from Stub.asInterface
 * and calls its methods. Each call is parcelled under a numeric code, and Stub.onTransact in the
 * listening process decodes it and invokes the app's implementation. IPositionService.setListener
 * carries this listener's binder to the service. Replies carry only a success or exception status,
 * since every method returns void.
 */
public interface IPositionStatusListener extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.alnedex.aidl.IPositionStatusListener
  {
    /**
     * Must be equal on both ends: Proxy writes it as the first token of each call, and onTransact
     * enforces it before reading arguments.
     */
    private static final java.lang.String DESCRIPTOR = "com.alnedex.aidl.IPositionStatusListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registration lets asInterface recognize an in-process listener and call it without
      // parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.alnedex.aidl.IPositionStatusListener interface,
     * generating a proxy if needed.
     */
    public static com.alnedex.aidl.IPositionStatusListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // When the listener lives in the service's own process, the service calls it directly;
      // otherwise it gets a Proxy over the binder.
      if (((iin!=null)&&(iin instanceof com.alnedex.aidl.IPositionStatusListener))) {
        return ((com.alnedex.aidl.IPositionStatusListener)iin);
      }
      return new com.alnedex.aidl.IPositionStatusListener.Stub.Proxy(obj);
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
        case INTERFACE_TRANSACTION:
        {
          // Descriptor query from the framework, answered without a token check.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onError:
        {
          // Each single-int callback below reads the same way: token, one int, the call, then the
          // success status.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onError(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onStatus:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCalibration:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onCalibration(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPosition:
        {
          // Reads must mirror Proxy.onPosition's writes: int siteId, floats x and y, int floorId,
          // floats accuracy and direction, then the float array. Reading floorId as a float here
          // would shift every later value.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          float _arg1;
          _arg1 = data.readFloat();
          float _arg2;
          _arg2 = data.readFloat();
          int _arg3;
          _arg3 = data.readInt();
          float _arg4;
          _arg4 = data.readFloat();
          float _arg5;
          _arg5 = data.readFloat();
          float[] _arg6;
          // The array carries its own length, so sectionPoint can be any size, or null if the
          // sender passed null.
          _arg6 = data.createFloatArray();
          this.onPosition(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onIPSReport:
        {
          data.enforceInterface(descriptor);
          int[] _arg0;
          // Three int arrays come first, in the order buildingIds, floorIds, sectionIds; each is
          // length-prefixed and may be null.
          _arg0 = data.createIntArray();
          int[] _arg1;
          _arg1 = data.createIntArray();
          int[] _arg2;
          _arg2 = data.createIntArray();
          int _arg3;
          _arg3 = data.readInt();
          java.lang.String _arg4;
          // phoneNo may arrive as null, since Parcel strings keep null.
          _arg4 = data.readString();
          double _arg5;
          _arg5 = data.readDouble();
          double _arg6;
          _arg6 = data.readDouble();
          double _arg7;
          _arg7 = data.readDouble();
          double _arg8;
          _arg8 = data.readDouble();
          boolean _arg9;
          // The flag travels as an int, and any nonzero value reads as true, which matches the 1
          // or 0 that Proxy writes.
          _arg9 = (0!=data.readInt());
          this.onIPSReport(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Other codes go to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.alnedex.aidl.IPositionStatusListener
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
      @Override public void onError(int code) throws android.os.RemoteException
      {
        // Parcels come from a pool and are recycled in the finally block even if the call throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(code);
          // Flags 0 makes the callback synchronous: the service's calling thread waits until this
          // listener's method has returned, so a slow implementation delays the service.
          mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          // Rethrows any exception the listening side recorded in the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onStatus(int statusCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(statusCode);
          mRemote.transact(Stub.TRANSACTION_onStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onCalibration(int calibrationType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(calibrationType);
          mRemote.transact(Stub.TRANSACTION_onCalibration, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPosition(int siteId, float x, float y, int floorId, float faccuracy, float direction, float[] sectionPoint) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(siteId);
          _data.writeFloat(x);
          _data.writeFloat(y);
          _data.writeInt(floorId);
          _data.writeFloat(faccuracy);
          _data.writeFloat(direction);
          // writeFloatArray records the length, or a null marker, before the values, which lets
          // the receiver's createFloatArray size the array.
          _data.writeFloatArray(sectionPoint);
          mRemote.transact(Stub.TRANSACTION_onPosition, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onIPSReport(int[] buildingIds, int[] floorIds, int[] sectionIds, int positionStatus, java.lang.String phoneNo, double longitude, double latitude, double gpsAccuracy, double gpsHorizontalAccuracy, boolean gpsAvailable) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(buildingIds);
          _data.writeIntArray(floorIds);
          _data.writeIntArray(sectionIds);
          _data.writeInt(positionStatus);
          // Written between the int status and the four doubles; the receiver relies on that
          // position, not on the name.
          _data.writeString(phoneNo);
          _data.writeDouble(longitude);
          _data.writeDouble(latitude);
          _data.writeDouble(gpsAccuracy);
          _data.writeDouble(gpsHorizontalAccuracy);
          // Encoded as an int because the reading side decodes it with readInt.
          _data.writeInt(((gpsAvailable)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onIPSReport, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Offsets 0 to 4 from FIRST_CALL_TRANSACTION. They equal IPositionService's codes numerically,
     * which causes no clash because each interface's binder has its own onTransact.
     */
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onCalibration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onIPSReport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
  }
  public void onError(int code) throws android.os.RemoteException;
  public void onStatus(int statusCode) throws android.os.RemoteException;
  public void onCalibration(int calibrationType) throws android.os.RemoteException;
  public void onPosition(int siteId, float x, float y, int floorId, float faccuracy, float direction, float[] sectionPoint) throws android.os.RemoteException;
  public void onIPSReport(int[] buildingIds, int[] floorIds, int[] sectionIds, int positionStatus, java.lang.String phoneNo, double longitude, double latitude, double gpsAccuracy, double gpsHorizontalAccuracy, boolean gpsAvailable) throws android.os.RemoteException;
}
