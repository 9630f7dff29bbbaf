package com.app.sefamerve

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress

/** Runs the main looper until [done] holds, at most [timeoutMs] (the app's requests answer on other threads). */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle() // at least once: posted work lands before the first check
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The next activity the app started, once it has started one. */
fun nextStartedActivity(): Intent {
    var next: Intent? = null
    waitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
    return next!!
}

/** Runs [block] with the app pointed at a server on this machine that answers every request with [body]. */
fun answerEveryRequest(body: String, block: () -> Unit) = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    start()
    System.setProperty("shop.baseUrl", "http://127.0.0.1:${address.port}/rest/")
    try { block() } finally { stop(0) }
}

/** Saves what [view] shows (NATIVE graphics) as target/screens/[name].png. */
fun screenshot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
