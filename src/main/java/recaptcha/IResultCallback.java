/*
 * Binder interface with one callback that takes a Status and a result object and may throw
 * RemoteException.
 */
package recaptcha;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.recaptcha.zzx;

public interface IResultCallback extends IInterface {

    void onResult(Status status, zzx result) throws RemoteException;
}
