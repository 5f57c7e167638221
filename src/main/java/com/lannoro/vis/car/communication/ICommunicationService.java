package com.lannoro.vis.car.communication;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.CommunicationServiceProxy;

/**
 * 通信服务的远程接口：注册命令接收器、在线客户端、客户端端口
 */
public interface ICommunicationService extends IInterface {

    /**
     * 以 action、category 注册命令接收器，收到同样执行者的命令时回调它
     */
    void registerReceiver(String action, String category, IRemoteReceiveCallback callBack) throws RemoteException;

    /**
     * 在线客户端的 JSON：{ip: 客户端信息}
     */
    String getEagvisClients() throws RemoteException;

    /**
     * 客户端的监听端口，未知时为 -1
     */
    int getClientPort(String ip) throws RemoteException;

    abstract class Stub extends Binder implements ICommunicationService {
        private static final String DESCRIPTOR = "com.lannoro.vis.car.communication.ICommunicationService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 同一进程内返回服务端对象本身，否则返回代理
         */
        public static ICommunicationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICommunicationService) {
                return (ICommunicationService) local;
            }
            return new CommunicationServiceProxy(binder);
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
                    String action = data.readString();
                    String category = data.readString();
                    registerReceiver(action, category, IRemoteReceiveCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String clients = getEagvisClients();
                    reply.writeNoException();
                    reply.writeString(clients);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int port = getClientPort(data.readString());
                    reply.writeNoException();
                    reply.writeInt(port);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
