// Stand-in for Fast Android Networking's request, builder and priority (library not served): a GET run by
// OkHttp whose body is handed to the listener as a JSONObject on the main thread.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

enum class Priority { LOW, MEDIUM, HIGH, IMMEDIATE }

class ANRequest(private val request: Request) {
    class GetRequestBuilder(private val url: String) {
        private var tag: Any? = null

        fun setTag(tag: Any) = apply { this.tag = tag }

        fun setPriority(priority: Priority) = this

        fun build() = ANRequest(Request.Builder().url(url).tag(tag).build())
    }

    fun getAsJSONObject(listener: JSONObjectRequestListener) {
        val main = Handler(Looper.getMainLooper())
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onError(ANError(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string().orEmpty() }
                main.post { try { listener.onResponse(JSONObject(body)) } catch (e: Exception) { listener.onError(ANError(e)) } }
            }
        })
    }
}
