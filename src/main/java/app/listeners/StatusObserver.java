package app.listeners;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;

import network.Resource;

public final class StatusObserver implements Observer {
    public static final StatusObserver INSTANCE = new StatusObserver();

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        switch (resource.status) {
            // SUCCESS logs the data and ERROR logs the error; any other status logs only its code
            // below.
            case Resource.Status.SUCCESS:
                LogUtils.a("STATUS_SUCCESS", resource.data);
                break;
            case Resource.Status.ERROR:
                LogUtils.a("STATUS_ERROR", resource.error);
                break;
            default:
        }

        LogUtils.a("status", resource.status);
    }
}
