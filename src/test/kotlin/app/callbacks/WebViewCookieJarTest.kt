package app.callbacks

import android.webkit.CookieManager
import com.app.sefamerve.AccountTestSupport.server
import com.app.sefamerve.AccountTestSupport.service
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The API client and the web pages share one session through the WebView cookie store. */
@RunWith(RobolectricTestRunner::class)
class WebViewCookieJarTest {
    @Test
    fun pageLoginIsSeenByTheApi() {
        CookieManager.getInstance().removeAllCookies(null)
        val service = service()
        assertFalse(runBlocking { service.isLoggedIn() }.isSuccess)
        // the page logs in; the WebView keeps the session cookie the server set
        val connection = URL(server.baseUrl() + "1.5/customer/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("emailOrPhone=ada%40example.com&password=secret1".toByteArray()) }
        assertEquals(HttpURLConnection.HTTP_OK, connection.responseCode)
        CookieManager.getInstance().setCookie(server.baseUrl(), connection.getHeaderField("Set-Cookie"))
        assertTrue(runBlocking { service.isLoggedIn() }.isSuccess)
    }
}
