/*
 * Lets OkHttp and WebView share cookies by storing and reading them in WebView's CookieManager,
 * keyed by host.
 */
package app.callbacks

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {
    val cookieManager: CookieManager = CookieManager.getInstance()
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = url.host
        cookies.forEach { cookie -> cookieManager.setCookie(host, cookie.toString()) }
        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieManager.getCookie(url.host)
        if (cookies.isNullOrEmpty()) return emptyList()

        // The manager returns a single "a=1; b=2" string, so it is split on semicolons; each piece
        // is parsed for this URL, and any that fail are dropped.
        val cookieStrings = cookies.split(";").dropLastWhile { it.isEmpty() }
            .toTypedArray()
        return cookieStrings.mapNotNull {
            Cookie.parse(url, it)
        }
    }
}
