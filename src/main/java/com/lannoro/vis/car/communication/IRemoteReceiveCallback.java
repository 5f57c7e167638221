package com.lannoro.vis.car.communication;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.RemoteReceiveCallbackProxy;

/**
 * 通信服务回调应用的接口：命令（消息头 JSON）与字节流
 */
public interface IRemoteReceiveCallback extends IInterface {

    void onReceiveCommand(String eagvisId, String messageHeaderEntity) throws RemoteException;

    void onReceiveStream(String eagvisId, String messageHeaderEntity, int streamStatus, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteReceiveCallback {
        private static final String DESCRIPTOR = "com.lannoro.vis.car.communication.IRemoteReceiveCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteReceiveCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteReceiveCallback) {
                return (IRemoteReceiveCallback) local;
            }
            return new RemoteReceiveCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String id = data.readString();
                    onReceiveCommand(id, data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String eagvisId = data.readString();
                    String header = data.readString();
                    int status = data.readInt();
                    onReceiveStream(eagvisId, header, status, data.createByteArray());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
