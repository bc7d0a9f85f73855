package com.selvotec.android.plugin_controller.remote_aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Analytics for plug-ins: pages, pauses, resumes, clicks and errors reported through the host.
 * Calls cross processes as binder transactions, one code per method in the order below.
 */
public interface IUmengAidlInterface extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void onPageStart(String pageName) throws RemoteException;

    void onPageEnd(String pageName) throws RemoteException;

    void onPause(String packageName) throws RemoteException;

    void onResume(String packageName) throws RemoteException;

    void evenClick(String packageName, String pointName) throws RemoteException;

    void reportError(String packageName, String err) throws RemoteException;

    abstract class Stub extends Binder implements IUmengAidlInterface {
        private static final String DESCRIPTOR = "com.selvotec.android.plugin_controller.remote_aidl.IUmengAidlInterface";

        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPageStart = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPageEnd = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onResume = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_evenClick = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_reportError = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** the interface behind a binder: the object itself in this process, a proxy in another */
        public static IUmengAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUmengAidlInterface) {
                return (IUmengAidlInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_basicTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int anInt = data.readInt();
                    long aLong = data.readLong();
                    boolean aBoolean = data.readInt() != 0;
                    float aFloat = data.readFloat();
                    double aDouble = data.readDouble();
                    String aString = data.readString();
                    basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPageStart: {
                    data.enforceInterface(DESCRIPTOR);
                    String pageName = data.readString();
                    onPageStart(pageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPageEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    String pageName = data.readString();
                    onPageEnd(pageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPause: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    onPause(packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResume: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    onResume(packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_evenClick: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String pointName = data.readString();
                    evenClick(packageName, pointName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportError: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String err = data.readString();
                    reportError(packageName, err);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IUmengAidlInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(anInt);
                    data.writeLong(aLong);
                    data.writeInt(aBoolean ? 1 : 0);
                    data.writeFloat(aFloat);
                    data.writeDouble(aDouble);
                    data.writeString(aString);
                    mRemote.transact(Stub.TRANSACTION_basicTypes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageStart(String pageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pageName);
                    mRemote.transact(Stub.TRANSACTION_onPageStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageEnd(String pageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pageName);
                    mRemote.transact(Stub.TRANSACTION_onPageEnd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPause(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_onPause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onResume(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_onResume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void evenClick(String packageName, String pointName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(pointName);
                    mRemote.transact(Stub.TRANSACTION_evenClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reportError(String packageName, String err) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(err);
                    mRemote.transact(Stub.TRANSACTION_reportError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
