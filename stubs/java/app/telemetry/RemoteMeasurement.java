// Stand-in for the bundled measurement SDK's remote service interface (not served): the calls app/telemetry makes on it.
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteMeasurement {
    void getCurrentScreenClass(ResultListener listener) throws RemoteException;

    void getCurrentScreenName(ResultListener listener) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;
}
