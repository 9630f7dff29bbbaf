// Stand-in for Fast Android Networking's error type (library not served).
package com.androidnetworking.error

class ANError(cause: Throwable) : Exception(cause)
