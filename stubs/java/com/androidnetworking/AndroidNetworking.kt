// Stand-in for Fast Android Networking's entry point (com.amitshekhar.android:android-networking, not served):
// only the GET builder RegisterFragment calls, handed on to OkHttp.
package com.androidnetworking

import com.androidnetworking.common.ANRequest

object AndroidNetworking {
    @JvmStatic
    fun get(url: String) = ANRequest.GetRequestBuilder(url)
}
