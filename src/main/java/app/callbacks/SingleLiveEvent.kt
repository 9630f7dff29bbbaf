package app.callbacks

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Marks every new value as pending and wraps each observer in OnceObserver with this instance.
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {
    @JvmField
    val pending = AtomicBoolean(false)

    /**
     * Begins observing this LiveData.
     *
     *
     * The `onChanged()` method of the specified `observer` will be called with the latest
     * value set on this LiveData only once, and the owner will not receive updates when the activity is on the background.
     * When the activity is on the resumed state again, by default,
     * the owner starts to receive notifications again, except for the value that was
     * last received.
     *
     *
     * If the LiveData object has not been set with a value, the owner receives only notifications for new values.
     *
     *
     * LiveData keeps a strong reference to the observer and the owner
     * as long as the given LifecycleOwner is not destroyed.
     * When it is destroyed, LiveData automatically removes references to the observer and the owner.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // This only warns; the observer is still registered.
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        super.observe(
            owner,
            OnceObserver(this, observer)
        )
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, which notifies active observers at once. postValue also ends
        // here.
        pending.set(true)
        super.setValue(value)
    }
}
