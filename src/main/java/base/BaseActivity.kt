package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sefamerve.R
import network.Resource
import util.RequestQueryUtils

/** Base of the app's screens. */
abstract class BaseActivity : AppCompatActivity() {

    /** Shows the screen's progress bar while a request runs and reports a failed one. */
    open fun handleUiState(state: Resource<*>) {
        findViewById<View>(R.id.progressBar)?.visibility = if (state.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        if (state.status == Resource.Status.ERROR) RequestQueryUtils.showError(state, this)
    }

    /** Reports a failed one-off event (an action's answer); screens override it for the rest. */
    open fun observeScreenEvent(event: Resource<*>) {
        if (event.status == Resource.Status.ERROR) RequestQueryUtils.showError(event, this)
    }
}
