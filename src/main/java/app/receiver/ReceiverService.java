/*
 * Binder interface for sending a Bundle to a remote receiver service and getting an int back.
 * Stub.asInterface turns an IBinder into a ReceiverService: the local object when the binder lives
 * in this process, otherwise a Proxy. The Proxy writes the interface token and Bundle into a
 * Parcel, makes one binder transaction and reads the reply.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    int deliverBundle(Bundle bundle) throws RemoteException;

    static abstract class Stub extends Binder implements ReceiverService {

        public static ReceiverService asInterface(IBinder binder) {
            // The descriptor must match the one the Proxy writes, or the service side rejects the
            // call.
            IInterface localInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (localInterface != null && localInterface instanceof ReceiverService) {
                return (ReceiverService) localInterface;
            }
            // No local object means the binder is in another process, so calls go through
            // transact.
            return new Proxy(binder);
        }

        public final static class Proxy implements ReceiverService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            public final int deliverBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // Writes 1 before the Bundle to mark it as present, as the receiving side
                    // expects before reading it.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result int is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels come from a pool and go back in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
