/*
 * Caller-side proxy for the remote receive callback, used to deliver commands and stream data to a
 * receiver in another process. Each method writes the interface token and its arguments into a
 * Parcel and makes a blocking transaction: code 1 for commands, code 2 for streams. It rethrows
 * any exception the receiver reported, and the parcels are recycled in finally blocks on every
 * path.
 */
package unnamed;

import android.os.IBinder;

import com.lannoro.vis.car.communication.IRemoteReceiveCallback;

public final class RemoteReceiveCallbackProxy implements IRemoteReceiveCallback {
    private IBinder binder;     // 远程回调的Binder

    public RemoteReceiveCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void onReceiveCommand(java.lang.String eagvisId, java.lang.String messageHeaderEntity) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(eagvisId);
            _data.writeString(messageHeaderEntity);
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onReceiveStream(java.lang.String eagvisId, java.lang.String messageHeaderEntity, int actiode, byte[] data) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(eagvisId);
            _data.writeString(messageHeaderEntity);
            _data.writeInt(actiode);
            // writeByteArray records the length with the bytes, so a null array arrives as null.
            // The whole array travels in one transaction, whose size the binder transaction buffer
            // limits.
            _data.writeByteArray(data);
            binder.transact(2, _data, _reply, 0);
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    private static String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * Must match the descriptor the receiving stub checks, or the transaction is refused.
     */
    private static final String DESCRIPTOR = "com.lannoro.vis.car.communication.IRemoteReceiveCallback";
}
