// Stand-in for the reCAPTCHA SDK's init callback interface (not served), implemented by recaptcha/InitCallbackStub.
package recaptcha;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.recaptcha.zzai;

public interface IInitCallback extends IInterface {
    void onInitResult(Status status, zzai result) throws RemoteException;
}
