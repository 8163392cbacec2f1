// Stand-in: android.support.v4.os.IResultReceiver (AIDL, androidx.core) under the project's name
// app.parcel.IResultReceiver; Stub is IResultReceiver.Stub (a: the class-init read R8 left behind) and
// Stub.Proxy the receiver behind a binder, as IResultReceiver.Stub.asInterface gives it.
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IResultReceiver extends android.support.v4.os.IResultReceiver {

    abstract class Stub extends android.support.v4.os.IResultReceiver.Stub implements IResultReceiver {
        public static int a;

        // A receiver made here reports to nobody (its result handler is empty), as ResultReceiverParcel's is.
        @Override
        public void send(int resultCode, Bundle resultData) {
        }

        public static class Proxy implements IResultReceiver {
            private final android.support.v4.os.IResultReceiver remote;

            public Proxy(IBinder binder) {
                this.remote = android.support.v4.os.IResultReceiver.Stub.asInterface(binder);
            }

            @Override
            public void send(int resultCode, Bundle resultData) throws RemoteException {
                remote.send(resultCode, resultData);
            }

            @Override
            public IBinder asBinder() {
                return remote.asBinder();
            }
        }
    }
}
