/*
 * Defines a Binder IPC contract for a per-user Bluetooth service with six calls: set up and close
 * connection proxies, query proxy availability for a profile, get and set a device's connection
 * policy, and start voice recognition. Callers get an implementation from Stub.asInterface, which
 * returns the local object when the binder is in the same process and otherwise wraps it in Proxy.
 * Proxy writes the interface token, the arguments and a transaction code from 1 to 6 into a
 * Parcel. Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation, and writes a no-exception marker plus any result. _Parcel supplies the
 * null-aware BluetoothDevice encoding that both sides share.
 */
package android.car;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICarBluetoothUserService extends IInterface {
  /**
   * Same string as the literal used for attachInterface, queryLocalInterface and every interface
   * token below, so all of them must stay identical.
   */
  String DESCRIPTOR = "android.car.ICarBluetoothUserService";
  
  int getConnectionPolicy(int profile, BluetoothDevice device) throws RemoteException;
  
  boolean isBluetoothConnectionProxyAvailable(int profile) throws RemoteException;
  
  void setConnectionPolicy(int profile, BluetoothDevice device, int connectionPolicy) throws RemoteException;
  
  void setupBluetoothConnectionProxies() throws RemoteException;
  
  void closeBluetoothConnectionProxies() throws RemoteException;
  
  boolean startBluetoothVoiceRecognition() throws RemoteException;
  
  /**
   * Does nothing: it reports false for both boolean calls and 0 for the policy, and asBinder
   * returns null, so no Binder backs this object.
   */
  class Default implements ICarBluetoothUserService {
    @Override
    public void setupBluetoothConnectionProxies() throws RemoteException {}
    
    @Override
    public void closeBluetoothConnectionProxies() throws RemoteException {}
    
    @Override
    public boolean isBluetoothConnectionProxyAvailable(int profile) throws RemoteException {
      return false;
    }
    
    @Override
    public int getConnectionPolicy(int profile, BluetoothDevice device) throws RemoteException {
      return 0;
    }
    
    @Override
    public void setConnectionPolicy(int profile, BluetoothDevice device, int connectionPolicy) throws RemoteException {}
    
    @Override
    public boolean startBluetoothVoiceRecognition() throws RemoteException {
      return false;
    }
    
    @Override
    public IBinder asBinder() {
      return null;
    }
  }
  
  abstract class Stub extends Binder implements ICarBluetoothUserService {
    public static ICarBluetoothUserService asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      // A non-null result comes only from an object registered by attachInterface in this process,
      // so calls on it skip parceling entirely.
      IInterface iInterface = binder.queryLocalInterface("android.car.ICarBluetoothUserService");
      if (iInterface != null && iInterface instanceof ICarBluetoothUserService)
        return (ICarBluetoothUserService)iInterface; 
      // A fresh Proxy is built on every call that reaches here; nothing is cached.
      return new Proxy(binder);
    }
    
    public Stub() {
      // This registration is what lets queryLocalInterface find this object for same-process
      // callers.
      attachInterface(this, "android.car.ICarBluetoothUserService");
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes in the user call range must carry the interface token; enforceInterface throws
      // SecurityException when the token read from data differs.
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("android.car.ICarBluetoothUserService"); 
      // INTERFACE_TRANSACTION: reply with the interface descriptor
      if (code == 1598968902) {
        reply.writeString("android.car.ICarBluetoothUserService");
        return true;
      } 
      switch (code) {
        default:
          // Codes not handled here go to Binder.onTransact, which covers the system transactions
          // and returns false for anything else.
          return super.onTransact(code, data, reply, flags);
        case 6:
          // The parameter code is reused to hold the result, sent as 1 or 0 because the reply
          // carries an int rather than a boolean.
          code = startBluetoothVoiceRecognition() ? 1 : 0;
          reply.writeNoException();
          reply.writeInt(code);
          return true;
        case 5:
          // Java evaluates arguments left to right, so the reads happen in the order
          // Proxy.setConnectionPolicy writes them: profile, device presence flag and body, then
          // policy.
          setConnectionPolicy(data.readInt(), _Parcel.<BluetoothDevice>readTypedObject(data, BluetoothDevice.CREATOR), data.readInt());
          reply.writeNoException();
          return true;
        case 4:
          code = getConnectionPolicy(data.readInt(), _Parcel.<BluetoothDevice>readTypedObject(data, BluetoothDevice.CREATOR));
          reply.writeNoException();
          reply.writeInt(code);
          return true;
        case 3:
          code = data.readInt();
          code = isBluetoothConnectionProxyAvailable(code) ? 1 : 0;
          reply.writeNoException();
          reply.writeInt(code);
          return true;
        case 2:
          closeBluetoothConnectionProxies();
          reply.writeNoException();
          return true;
        // Code 1 leaves the switch and runs the setup call after it.
        case 1:
          break;
      } 
      setupBluetoothConnectionProxies();
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy implements ICarBluetoothUserService {
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "android.car.ICarBluetoothUserService";
      }
      
      public void setupBluetoothConnectionProxies() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("android.car.ICarBluetoothUserService");
          this.mRemote.transact(1, parcel1, parcel2, 0);
          // If the remote wrote an exception, readException rethrows it here; otherwise it
          // consumes the no-exception marker so any later readInt sees the result.
          parcel2.readException();
          return;
        } finally {
          // Runs even when transact throws RemoteException, so both obtained parcels are always
          // returned to the pool.
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public void closeBluetoothConnectionProxies() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("android.car.ICarBluetoothUserService");
          this.mRemote.transact(2, parcel1, parcel2, 0);
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      public boolean isBluetoothConnectionProxyAvailable(int profile) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          boolean result;
          parcel2.writeInterfaceToken("android.car.ICarBluetoothUserService");
          parcel2.writeInt(profile);
          this.mRemote.transact(3, parcel2, parcel1, 0);
          parcel1.readException();
          profile = parcel1.readInt();
          // Any nonzero int maps to true: a reply of 1 gives true and a reply of 0 gives false.
          if (profile != 0) {
            result = true;
          } else {
            result = false;
          } 
          return result;
        } finally {
          parcel1.recycle();
          parcel2.recycle();
        } 
      }
      
      public int getConnectionPolicy(int profile, BluetoothDevice device) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel2.writeInterfaceToken("android.car.ICarBluetoothUserService");
          parcel2.writeInt(profile);
          // A null device is sent as a single 0; otherwise a 1 is written, followed by the
          // device's own fields with flags 0.
          _Parcel.writeTypedObject(parcel2, device, 0);
          this.mRemote.transact(4, parcel2, parcel1, 0);
          parcel1.readException();
          profile = parcel1.readInt();
          return profile;
        } finally {
          parcel1.recycle();
          parcel2.recycle();
        } 
      }
      
      public void setConnectionPolicy(int profile, BluetoothDevice device, int connectionPolicy) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel2.writeInterfaceToken("android.car.ICarBluetoothUserService");
          parcel2.writeInt(profile);
          _Parcel.writeTypedObject(parcel2, device, 0);
          parcel2.writeInt(connectionPolicy);
          this.mRemote.transact(5, parcel2, parcel1, 0);
          parcel1.readException();
          return;
        } finally {
          parcel1.recycle();
          parcel2.recycle();
        } 
      }
      
      /**
       * The request carries only the token, and the reply int becomes true when it is nonzero.
       */
      public boolean startBluetoothVoiceRecognition() throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          boolean result;
          parcel2.writeInterfaceToken("android.car.ICarBluetoothUserService");
          this.mRemote.transact(6, parcel2, parcel1, 0);
          parcel1.readException();
          int i = parcel1.readInt();
          if (i != 0) {
            result = true;
          } else {
            result = false;
          } 
          return result;
        } finally {
          parcel1.recycle();
          parcel2.recycle();
        } 
      }
    }
    
    /**
     * These codes must match both the onTransact cases and the values Proxy passes to transact;
     * renumbering only one side would send calls to the wrong method.
     */
    static final int TRANSACTION_closeBluetoothConnectionProxies = 2;
    
    static final int TRANSACTION_getConnectionPolicy = 4;
    
    static final int TRANSACTION_isBluetoothConnectionProxyAvailable = 3;
    
    static final int TRANSACTION_setConnectionPolicy = 5;
    
    static final int TRANSACTION_setupBluetoothConnectionProxies = 1;
    
    static final int TRANSACTION_startBluetoothVoiceRecognition = 6;
  }
  
  class _Parcel {
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
      // Reads the presence flag that writeTypedObject writes; a 0 returns null without calling the
      // creator, so a null device survives the round trip.
      if (parcel.readInt() != 0)
        return creator.createFromParcel(parcel); 
      return null;
    }
    
    /**
     * Writes the presence flag first so readTypedObject knows whether a body follows, for example
     * 0 alone for null, or 1 and then the fields.
     */
    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int flags) {
      if (parcelable != null) {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      } 
    }
  }
}
