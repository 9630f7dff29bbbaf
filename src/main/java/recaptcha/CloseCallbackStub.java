/*
 * Binder stub for a close callback. It decodes transaction code 1 into a Status and a boolean and
 * passes both to onClose.
 */
package recaptcha;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class CloseCallbackStub extends BinderStub
        implements CloseCallbackInterface {

    public CloseCallbackStub() {
        super("com.google.android.gms.recaptcha.internal.ICloseCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            onClose(
                    ParcelCodec.readParcelable(parcel, Status.CREATOR),
                    parcel.readInt() != 0);
            return true;
        }
        return false;
    }
}
