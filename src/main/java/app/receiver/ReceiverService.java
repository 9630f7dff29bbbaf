package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface. The descriptor string must match the one the remote side checks.
 */
public interface ReceiverService extends IInterface {

    int deliverBundle(Bundle bundle) throws RemoteException;

    static abstract class Stub extends Binder implements ReceiverService {

        public final static int defaultCode = 0;

        /**
         * Returns the object itself when it lives in this process, otherwise a Proxy that sends
         * calls over the binder.
         */
        public static ReceiverService asInterface(IBinder binder) {
            IInterface localInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (localInterface != null && localInterface instanceof ReceiverService) {
                return (ReceiverService) localInterface;
            }
            return new Proxy(binder);
        }

        public final static class Proxy implements ReceiverService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            public final int deliverBundle(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // Marks the bundle as present before its contents, as the remote side reads
                    // this flag first. A null bundle throws here.
                    obtain.writeInt(1);
                    bundle.writeToParcel(obtain, 0);
                    // A false result from transact changes nothing, and the reply is still read.
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        int code = Stub.defaultCode;
                    }
                    // Rethrows an exception sent back by the remote side before the int result is
                    // read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
