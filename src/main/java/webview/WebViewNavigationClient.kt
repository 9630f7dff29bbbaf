/*
 * Drives the WebViewActivity's loading indicator and routes tapped links. The progress bar shows
 * when a page starts. When a page finishes, the bar hides, cookies are flushed and the view model
 * rechecks login state. shouldOverrideUrlLoading hands PDF, mailto and tel links to other apps and
 * loads every other URL in the same WebView, returning true in every case.
 */
package webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.webview.WebViewActivity
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible

class WebViewNavigationClient(
    private val webViewActivity: WebViewActivity,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webViewActivity.findViewById<ProgressBar>(R.id.progressBar).gone()
        // Cookies are written to persistent storage after every finished page, before the login
        // check runs.
        App.webViewCookieJar.cookieManager.flush()

        webViewActivity.viewModel.isLoggedIn()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webViewActivity.findViewById<ProgressBar>(R.id.progressBar).visible()
    }

    /**
     * If the webview detects pdf link, then it is being opened in the device's default pdf viewer
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // The suffix match is case-sensitive and sees the whole URL, so "file.PDF" or
        // "file.pdf?x=1" load in the WebView instead.
        if (url.endsWith(".pdf")) {
            webViewActivity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            )
            return true
        }

        if (url.startsWith("mailto:")) {
            // parsed whole: the address stays as written, a subject or body stays a parameter
            val mailIntent: Intent = Uri.parse(url).let { uri ->
                Intent(Intent.ACTION_SENDTO, uri)
            }

            webViewActivity.startActivity(
                Intent.createChooser(mailIntent, App.getTranslations().register_form_mail_label)
            )

            return true
        }

        if (url.startsWith("tel:")) {
            // Drops the four-character "tel:" prefix and rebuilds the URI from the remainder, e.g.
            // "tel:+123" opens the dialer with +123.
            val phoneNumber = url.substring(4, url.length)
            val dialIntent: Intent = Uri.fromParts("tel", phoneNumber, null).let { uri ->
                Intent(Intent.ACTION_DIAL, uri)
            }

            webViewActivity.startActivity(dialIntent)
            return true
        }

        // Loading the URL here and returning true keeps every other navigation inside this
        // WebView.
        webView.loadUrl(url)
        return true
    }
}
