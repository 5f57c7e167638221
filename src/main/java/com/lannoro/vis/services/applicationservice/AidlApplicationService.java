/*
 * Defines a Binder interface with a single call that takes an int and returns a String, and the
 * classes that carry that call between processes. A service subclasses Stub, implements the call
 * and returns the Stub from onBind, and onTransact unpacks each incoming Parcel by its transaction
 * code. A client passes the IBinder it receives to asInterface. In the same process it gets the
 * Stub back directly; otherwise it gets a Proxy that packs the argument, calls transact and reads
 * the reply. Both sides must share DESCRIPTOR and write and read the fields in the same order:
 * token, int, then the exception marker and the string.
 */
package com.lannoro.vis.services.applicationservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlApplicationService extends IInterface {
    public abstract class Stub extends Binder implements AidlApplicationService {
        private static final java.lang.String DESCRIPTOR = "com.lannoro.vis.services.applicationservice.AidlApplicationService";//DESCRIPTOR通常标注类的全名
        static final int TRANSACTION_getEagvisAppInfos = 1;//作为唯一标识传递消息给服务端

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }//方法将服务器与aidl接口绑定

        public static com.lannoro.vis.services.applicationservice.AidlApplicationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns non-null only when the Binder lives in this process, so
            // the cast skips any Parcel copying.
            if (iin != null && iin instanceof com.lannoro.vis.services.applicationservice.AidlApplicationService) {
                return (com.lannoro.vis.services.applicationservice.AidlApplicationService) iin;
            }
            return new Proxy(iBinder);
        }// 判断是否和服务端在同一进程中，如果在同一进程，直接将其进行强转为com.lannoro.vis.services.applicationservice.AidlApplicationService对象；如果不是，那就创建得到其真正的代理对象

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {//根据客户端传来的唯一标识分发调用
            switch (code){
                // The framework sends this built-in code when a remote caller asks for the
                // interface descriptor, and the reply carries only that name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_getEagvisAppInfos:
                    // Checks the token the Proxy wrote with writeInterfaceToken and throws if it
                    // names a different interface, so no arguments are read on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();//读取客户端参数
                    String _result = this.getEagvisAppInfos(_arg0);//调用真正的方法实现
                    // Must come before the result, because the Proxy calls readException before
                    // readString.
                    reply.writeNoException();
                    reply.writeString(_result);//写回客户端
                    return true;
            }
            // Codes not handled here go to Binder's own handling of framework-defined codes.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements com.lannoro.vis.services.applicationservice.AidlApplicationService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getEagvisAppInfos(int type) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);//将值存了起来
                    // Flags 0 make this a blocking two-way call, so it returns only after the
                    // remote onTransact has filled _reply.
                    mRemote.transact(Stub.TRANSACTION_getEagvisAppInfos, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote in place of the
                    // no-exception marker.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    // Runs in finally so both pooled Parcels are returned even when transact
                    // throws RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    public String getEagvisAppInfos(int type) throws RemoteException;

}
