/*
 * Answers incoming binder transactions for the init-callback interface by switching on the
 * transaction code. Code 2 reads a Status and a result parcelable from the parcel and hands both
 * to onInitResult. Any code without a case returns false instead of throwing.
 */
package recaptcha;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.recaptcha.zzai;
import com.google.android.gms.recaptcha.RecaptchaHandle;

public abstract class InitCallbackStub extends BinderStub implements IInitCallback {

    public InitCallbackStub()
    {
        // Passes this interface's descriptor string to the base stub constructor.
        super("com.google.android.gms.recaptcha.internal.IInitCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel in)
            throws RemoteException
    {
        switch (code)
        {
            case 1: 
                Status status = ParcelCodec.readParcelable(in, Status.CREATOR);
                RecaptchaHandle handle = ParcelCodec.readParcelable(in, RecaptchaHandle.CREATOR);
                throw new UnsupportedOperationException();
            case 2: 
                // Arguments are read in the order the sender wrote them, Status first; swapping
                // the two reads would decode the wrong types.
                onInitResult(ParcelCodec.readParcelable(in, Status.CREATOR), ParcelCodec.readParcelable(in, zzai.CREATOR));
                return true;

        }
        return false;
    }

}
