// Stand-in for the reCAPTCHA SDK's close callback interface (not served), implemented by recaptcha/CloseCallbackStub.
package recaptcha;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface CloseCallbackInterface extends IInterface {
    void onClose(Status status, boolean closed) throws RemoteException;
}
