package observer

import androidx.lifecycle.Observer

/**
 * An observer that does nothing, held until the real one exists.
 */
object EmptyObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
