/*
 * Declares the Binder interface for a car watchdog service and its transport code. The methods
 * cover client callback registration, resource overuse statistics, overuse listeners, per-user
 * package killable state and overuse configurations. Stub is the receiving side: onTransact maps
 * each transaction code to an interface method, reads the arguments from the data parcel and
 * writes a status and any result into the reply. Proxy is the calling side: it writes the token
 * and arguments, sends them through the remote binder under the matching code, then reads the
 * status and result back. For every code, the order in which Proxy writes values must match the
 * order in which Stub reads them.
 */
package android.car.watchdog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.UserHandle;

import java.util.List;

/**
 * Every method is declared to throw RemoteException, because a call may cross a process boundary
 * through Proxy and the binder transaction can fail.
 */
public interface ICarWatchdogService extends IInterface {
    /**
     * Each Proxy call writes this token first, and Stub checks it with enforceInterface. The
     * constructor and asInterface also use it as the key that registers and finds a same-process
     * implementation.
     */
    String DESCRIPTOR = "android.car.watchdog.ICarWatchdogService";

    void registerClient(ICarWatchdogServiceCallback client, int timeout) throws RemoteException;

    void unregisterClient(ICarWatchdogServiceCallback client) throws RemoteException;

    void tellClientAlive(ICarWatchdogServiceCallback client, int sessionId) throws RemoteException;

    /**
     * The two int flags are sent as plain ints and are not checked here. Their meaning lies with
     * the implementing service.
     */
    ResourceOveruseStats getResourceOveruseStats(int resourceOveruseFlag, int minimumStatsFlag)
            throws RemoteException;

    List<ResourceOveruseStats> getAllResourceOveruseStats(int resourceOveruseFlag,
            int minimumStatsFlag, int maxStatsPeriod) throws RemoteException;

    ResourceOveruseStats getResourceOveruseStatsForUserPackage(String packageName,
            UserHandle userHandle, int resourceOveruseFlag, int minimumStatsFlag)
            throws RemoteException;

    void addResourceOveruseListener(int resourceOveruseFlag,
            IResourceOveruseListener listener) throws RemoteException;

    void removeResourceOveruseListener(IResourceOveruseListener listener) throws RemoteException;

    void addResourceOveruseListenerForSystem(int resourceOveruseFlag,
            IResourceOveruseListener listener) throws RemoteException;

    void removeResourceOveruseListenerForSystem(IResourceOveruseListener listener)
            throws RemoteException;

    void setKillablePackageAsUser(String packageName, UserHandle userHandle,
            boolean isKillable) throws RemoteException;

    List<PackageKillableState> getPackageKillableStatesAsUser(UserHandle userHandle)
            throws RemoteException;

    /**
     * The int result is passed back unchanged through the reply. Default returns 0 for it.
     */
    int setResourceOveruseConfigurations(List<ResourceOveruseConfiguration> configs,
            int resourceOveruseFlag) throws RemoteException;


    List<ResourceOveruseConfiguration> getResourceOveruseConfigurations(int resourceOveruseFlag)
            throws RemoteException;

    /**
     * Holds the nullable single-object encoding used by both Stub and Proxy: an int presence
     * marker, followed by the object's own fields only when the marker is nonzero.
     */
    class _Parcel {
        /**
         * Reads the marker first. Any nonzero marker makes the creator consume the object's
         * fields, and zero yields null without reading further. This must mirror writeTypedObject
         * exactly, or every later read in the parcel shifts.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
        }

        /**
         * Writes 1 and then the object, or just 0 for null. For example, a null UserHandle costs
         * one int, and the reader gets null back.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value,
                int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Extended by the service implementation, which supplies the interface methods while this
     * class handles unmarshalling incoming transactions.
     */
    abstract class Stub extends Binder implements android.car.watchdog.ICarWatchdogService {
        /**
         * Proxy and Stub both use these codes, so a call is routed by number alone. Renumbering
         * one side without the other would send calls to the wrong method. Codes 1 to 14 fall
         * inside the FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range checked in onTransact.
         */
        static final int TRANSACTION_registerClient = 1;
        static final int TRANSACTION_unregisterClient = 2;
        static final int TRANSACTION_tellClientAlive = 3;
        static final int TRANSACTION_getResourceOveruseStats = 4;
        static final int TRANSACTION_getAllResourceOveruseStats = 5;
        static final int TRANSACTION_getResourceOveruseStatsForUserPackage = 6;
        static final int TRANSACTION_addResourceOveruseListener = 7;
        static final int TRANSACTION_removeResourceOveruseListener = 8;
        static final int TRANSACTION_addResourceOveruseListenerForSystem = 9;
        static final int TRANSACTION_removeResourceOveruseListenerForSystem = 10;
        static final int TRANSACTION_setKillablePackageAsUser = 11;
        static final int TRANSACTION_getPackageKillableStatesAsUser = 12;
        static final int TRANSACTION_setResourceOveruseConfigurations = 13;
        static final int TRANSACTION_getResourceOveruseConfigurations = 14;

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface find this object when a
         * caller in the same process looks up its binder.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null rather than a Proxy, so callers must handle a missing service.
         */
        public static ICarWatchdogService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // If the binder is a local Stub, the object is returned directly and calls skip
            // parceling. Any other binder, or a local interface of another type, is wrapped in a
            // new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICarWatchdogService))) {
                return ((ICarWatchdogService) iin);
            }
            return new ICarWatchdogService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for every code handled here. Unknown codes go to Binder.onTransact. Each
         * case reads arguments in the same order the matching Proxy method wrote them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Only call-range codes carry the interface token, so the check is skipped for system
            // codes such as INTERFACE_TRANSACTION. A parcel whose token does not match is rejected
            // before any argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION
                    && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // Answers a descriptor query by writing the interface name into the reply, with no
                // status header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                // Client callbacks arrive as binders and are turned back into interfaces through
                // the callback Stub's asInterface. A null binder therefore becomes a null
                // argument.
                case TRANSACTION_registerClient: {
                    ICarWatchdogServiceCallback _arg0 =
                            ICarWatchdogServiceCallback.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    this.registerClient(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterClient: {
                    ICarWatchdogServiceCallback _arg0 =
                            ICarWatchdogServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterClient(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tellClientAlive: {
                    ICarWatchdogServiceCallback _arg0 =
                            ICarWatchdogServiceCallback.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    this.tellClientAlive(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getResourceOveruseStats: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    // The reply layout is the no-exception status followed by the result. Proxy
                    // reads the status with readException before the payload.
                    ResourceOveruseStats _result = this.getResourceOveruseStats(_arg0, _arg1);
                    reply.writeNoException();
                    // Flag 1 marks the parcelable as a return value. A null result is sent as a 0
                    // marker, which Proxy turns back into null.
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case TRANSACTION_getAllResourceOveruseStats: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    java.util.List<ResourceOveruseStats> _result =
                            this.getAllResourceOveruseStats(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The list is written as a count followed by each element with its own
                    // presence marker. A null list arrives at Proxy as null, not as an empty list.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getResourceOveruseStatsForUserPackage: {
                    String _arg0 = data.readString();
                    // The user handle uses the _Parcel presence encoding, so a caller that passed
                    // null reaches the implementation with null.
                    UserHandle _arg1 = _Parcel.readTypedObject(data, UserHandle.CREATOR);
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    ResourceOveruseStats _result =
                            this.getResourceOveruseStatsForUserPackage(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case TRANSACTION_addResourceOveruseListener: {
                    int _arg0 = data.readInt();
                    IResourceOveruseListener _arg1 =
                            IResourceOveruseListener.Stub.asInterface(data.readStrongBinder());
                    this.addResourceOveruseListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // This case writes nothing into the reply, not even a status, because Proxy sends
                // this call one-way with no reply parcel.
                case TRANSACTION_removeResourceOveruseListener: {
                    IResourceOveruseListener _arg0 =
                            IResourceOveruseListener.Stub.asInterface(data.readStrongBinder());
                    this.removeResourceOveruseListener(_arg0);
                    return true;
                }
                case TRANSACTION_addResourceOveruseListenerForSystem: {
                    int _arg0 = data.readInt();
                    IResourceOveruseListener _arg1 =
                            IResourceOveruseListener.Stub.asInterface(data.readStrongBinder());
                    this.addResourceOveruseListenerForSystem(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeResourceOveruseListenerForSystem: {
                    IResourceOveruseListener _arg0 =
                            IResourceOveruseListener.Stub.asInterface(data.readStrongBinder());
                    this.removeResourceOveruseListenerForSystem(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setKillablePackageAsUser: {
                    String _arg0 = data.readString();
                    UserHandle _arg1 = _Parcel.readTypedObject(data, UserHandle.CREATOR);
                    // Proxy sends 1 for true and 0 for false. Here any nonzero int counts as true,
                    // so 1 becomes true.
                    boolean _arg2 = (0 != data.readInt());
                    this.setKillablePackageAsUser(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPackageKillableStatesAsUser: {
                    UserHandle _arg0 = _Parcel.readTypedObject(data, UserHandle.CREATOR);
                    java.util.List<PackageKillableState> _result =
                            this.getPackageKillableStatesAsUser(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_setResourceOveruseConfigurations: {
                    // Rebuilds the configuration list with the element creator. A list sent as
                    // null is read back as null.
                    List<ResourceOveruseConfiguration> _arg0 =
                            data.createTypedArrayList(ResourceOveruseConfiguration.CREATOR);
                    int _arg1 = data.readInt();
                    int _result = this.setResourceOveruseConfigurations(_arg0, _arg1);
                    reply.writeNoException();
                    // The int result follows the status so that Proxy can read it with readInt
                    // after readException.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getResourceOveruseConfigurations: {
                    int _arg0 = data.readInt();
                    java.util.List<ResourceOveruseConfiguration> _result =
                            this.getResourceOveruseConfigurations(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // Unrecognised codes go to Binder, which handles the remaining system transactions
                // or reports the code as not handled.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Wraps a remote binder. Each method marshals its arguments into a pooled parcel, runs a
         * transaction under the matching code, and unmarshals the reply in the order Stub wrote
         * it.
         */
        private static class Proxy implements ICarWatchdogService {
            /**
             * Held only to send transactions and for asBinder. The Proxy keeps no other state.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerClient(ICarWatchdogServiceCallback callback, int timeout)
                    throws RemoteException {
                // Both parcels come from the shared pool. The finally block returns them even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Must come before the arguments, because Stub checks this token before it
                    // reads anything.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels as a binder object, not by value. The service side gets
                    // a handle it can call back through, and a null callback is read there as
                    // null.
                    _data.writeStrongInterface(callback);
                    _data.writeInt(timeout);
                    // Flag 0 makes this a two-way call, so the caller waits until the service has
                    // filled the reply.
                    mRemote.transact(Stub.TRANSACTION_registerClient,
                            _data, _reply, 0);
                    // Consumes the status header that Stub writes first. If the reply carries an
                    // exception instead, it is rethrown here.
                    _reply.readException();
                } finally {
                    // Recycling happens after every reply read, so results are taken out of the
                    // parcel before it goes back to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterClient(ICarWatchdogServiceCallback callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_unregisterClient,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void tellClientAlive(ICarWatchdogServiceCallback callback, int sessionId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    _data.writeInt(sessionId);
                    mRemote.transact(Stub.TRANSACTION_tellClientAlive,
                            _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ResourceOveruseStats getResourceOveruseStats(int resourceOveruseFlag,
                    int minimumStatsFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResourceOveruseStats _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resourceOveruseFlag);
                    _data.writeInt(minimumStatsFlag);
                    mRemote.transact(Stub.TRANSACTION_getResourceOveruseStats,
                            _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence marker that Stub wrote with flag 1, giving null when the
                    // service returned null.
                    _result = _Parcel.readTypedObject(_reply, ResourceOveruseStats.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<ResourceOveruseStats> getAllResourceOveruseStats(
                    int resourceOveruseFlag, int minimumStatsFlag, int maxStatsPeriod)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<ResourceOveruseStats> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resourceOveruseFlag);
                    _data.writeInt(minimumStatsFlag);
                    _data.writeInt(maxStatsPeriod);
                    mRemote.transact(Stub.TRANSACTION_getAllResourceOveruseStats,
                            _data, _reply, 0);
                    _reply.readException();
                    // Mirrors writeTypedList on the Stub side. A null list from the service comes
                    // back as null.
                    _result = _reply.createTypedArrayList(ResourceOveruseStats.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            @Override
            public ResourceOveruseStats getResourceOveruseStatsForUserPackage(String packageName,
                    UserHandle userHandle, int resourceOveruseFlag, int minimumStatsFlag)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResourceOveruseStats _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Flag 0 marks this as an argument rather than a return value. For a null
                    // userHandle only a 0 marker is written, and Stub then reads null for it
                    // before reading the two ints.
                    _Parcel.writeTypedObject(_data, userHandle, 0);
                    _data.writeInt(resourceOveruseFlag);
                    _data.writeInt(minimumStatsFlag);
                    mRemote.transact(
                            Stub.TRANSACTION_getResourceOveruseStatsForUserPackage,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, ResourceOveruseStats.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addResourceOveruseListener(int resourceOveruseFlag,
                    IResourceOveruseListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resourceOveruseFlag);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(
                            Stub.TRANSACTION_addResourceOveruseListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeResourceOveruseListener(IResourceOveruseListener listener)
                    throws RemoteException {
                // No reply parcel is obtained, because this call does not wait for an answer.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    // FLAG_ONEWAY returns as soon as the transaction is queued. Exceptions thrown
                    // by the service implementation never reach this caller, and there is no
                    // readException to check.
                    mRemote.transact(
                            Stub.TRANSACTION_removeResourceOveruseListener, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void addResourceOveruseListenerForSystem(int resourceOveruseFlag,
                    IResourceOveruseListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resourceOveruseFlag);
                    _data.writeStrongInterface(listener);
                    // The same layout as addResourceOveruseListener, a flag int then the listener
                    // binder, but it is sent under code 9 instead of 7.
                    mRemote.transact(
                            Stub.TRANSACTION_addResourceOveruseListenerForSystem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeResourceOveruseListenerForSystem(IResourceOveruseListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    // Unlike removeResourceOveruseListener, this removal is a two-way call. The
                    // caller waits and sees any exception through readException.
                    mRemote.transact(
                            Stub.TRANSACTION_removeResourceOveruseListenerForSystem, _data, _reply,
                            0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void setKillablePackageAsUser(String packageName, UserHandle userHandle,
                    boolean isKillable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _Parcel.writeTypedObject(_data, userHandle, 0);
                    // Booleans cross as ints. For example, true is written as 1, and Stub turns 1
                    // back into true with its nonzero test.
                    _data.writeInt(isKillable ? 1 : 0);
                    mRemote.transact(
                            Stub.TRANSACTION_setKillablePackageAsUser, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<PackageKillableState> getPackageKillableStatesAsUser(
                    UserHandle userHandle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<PackageKillableState> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the user handle is sent. The list result is rebuilt from the reply with
                    // createTypedArrayList.
                    _Parcel.writeTypedObject(_data, userHandle, 0);
                    mRemote.transact(
                            Stub.TRANSACTION_getPackageKillableStatesAsUser, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(PackageKillableState.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setResourceOveruseConfigurations(List<ResourceOveruseConfiguration> configs,
                    int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The count and elements go before the flag, matching Stub, which reads the
                    // list first and the int second.
                    _data.writeTypedList(configs);
                    _data.writeInt(flag);
                    mRemote.transact(
                            Stub.TRANSACTION_setResourceOveruseConfigurations, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, since Stub writes the status ahead of the int
                    // result.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<ResourceOveruseConfiguration> getResourceOveruseConfigurations(
                    int flagType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<ResourceOveruseConfiguration> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flagType);
                    mRemote.transact(
                            Stub.TRANSACTION_getResourceOveruseConfigurations, _data, _reply, 0);
                    _reply.readException();
                    // The configuration list is rebuilt with its element creator, and it stays
                    // null when the service sent null.
                    _result =
                            _reply.createTypedArrayList(
                                    ResourceOveruseConfiguration.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * A do-nothing implementation: it has no binder and answers every query with an empty value.
     * It never throws, despite the throws clauses.
     */
    class Default implements ICarWatchdogService {
        @Override
        public IBinder asBinder() {
            // A null binder means this object cannot be passed through a parcel or called
            // remotely.
            return null;
        }

        @Override
        public void registerClient(ICarWatchdogServiceCallback client, int timeout)
                throws RemoteException {
        }

        @Override
        public void unregisterClient(ICarWatchdogServiceCallback client) throws RemoteException {
        }

        @Override
        public void tellClientAlive(ICarWatchdogServiceCallback client, int sessionId)
                throws RemoteException {
        }

        @Override
        public ResourceOveruseStats getResourceOveruseStats(int resourceOveruseFlag,
                int minimumStatsFlag) throws RemoteException {
            // Callers of Default get null here rather than an empty stats object, so they must
            // check for null.
            return null;
        }

        @Override
        public List<ResourceOveruseStats> getAllResourceOveruseStats(int resourceOveruseFlag,
                int minimumStatsFlag, int maxStatsPeriod) throws RemoteException {
            return null;
        }

        @Override
        public ResourceOveruseStats getResourceOveruseStatsForUserPackage(String packageName,
                UserHandle userHandle, int resourceOveruseFlag, int minimumStatsFlag)
                throws RemoteException {
            return null;
        }

        @Override
        public void addResourceOveruseListener(int resourceOveruseFlag,
                IResourceOveruseListener listener) throws RemoteException {
        }

        @Override
        public void removeResourceOveruseListener(IResourceOveruseListener listener)
                throws RemoteException {
        }

        @Override
        public void addResourceOveruseListenerForSystem(int resourceOveruseFlag,
                IResourceOveruseListener listener) throws RemoteException {
        }

        @Override
        public void removeResourceOveruseListenerForSystem(IResourceOveruseListener listener)
                throws RemoteException {
        }

        @Override
        public void setKillablePackageAsUser(String packageName, UserHandle userHandle,
                boolean isKillable) throws RemoteException {
        }

        @Override
        public List<PackageKillableState> getPackageKillableStatesAsUser(UserHandle userHandle)
                throws RemoteException {
            // Null, not an empty list, so callers iterating the result without a check would fail.
            return null;
        }

        @Override
        public int setResourceOveruseConfigurations(List<ResourceOveruseConfiguration> configs,
                int resourceOveruseFlag) throws RemoteException {
            // Returns 0 without reading configs. The list is neither stored nor validated.
            return 0;
        }

        @Override
        public List<ResourceOveruseConfiguration> getResourceOveruseConfigurations(
                int resourceOveruseFlag) throws RemoteException {
            // Like the other query methods in Default, this yields null instead of an empty list.
            return null;
        }
    }
}
