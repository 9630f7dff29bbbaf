package webview

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.sefamerve.activity.webview.WebViewActivity

/** The login that a page started has ended: the page's login state is checked again. */
class ResultCallback(private val activity: WebViewActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.isLoggedIn()
    }
}
