/*
 * Client-side proxy for the remote communication service. Each method writes the interface token
 * and its arguments into a Parcel and sends it through the binder as a blocking transaction. It
 * then rethrows any exception the service wrote into the reply and reads the result. Codes 1, 2
 * and 3 select registerReceiver, getEagvisClients and getClientPort, and argument order must match
 * what the service side reads. Both parcels are recycled in finally blocks on every path,
 * including when the transaction throws.
 */
package unnamed;

import android.os.IBinder;

import com.lannoro.vis.car.communication.ICommunicationService;

public final class CommunicationServiceProxy implements ICommunicationService {
    private IBinder binder;

    public CommunicationServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void registerReceiver(java.lang.String clientOrActivNmae, java.lang.String serviceMsg, com.lannoro.vis.car.communication.IRemoteReceiveCallback callBack) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(clientOrActivNmae);
            _data.writeString(serviceMsg);
            // Only the callback's binder crosses the process boundary. A null callback is sent as
            // a null binder, which the service side must accept.
            _data.writeStrongBinder((((callBack!=null))?(callBack.asBinder()):(null)));
            // Flag 0 makes the call wait for the reply. readException then turns a remote failure
            // into a local exception before any result is read.
            binder.transact(1, _data, _reply, 0);
            _reply.readException();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final java.lang.String getEagvisClients() throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(2, _data, _reply, 0);
            _reply.readException();
            // The result is read before the finally block recycles the reply, because a recycled
            // parcel must not be read.
            _result = _reply.readString();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public final int getClientPort(java.lang.String clientPackageName) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(clientPackageName);
            binder.transact(3, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    private static String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * Written first in every request so the receiving side can check that the call targets this
     * interface.
     */
    private static final String DESCRIPTOR = "com.lannoro.vis.car.communication.ICommunicationService";
}
