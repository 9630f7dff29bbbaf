package network

/** A request's state: status 1 loading, 2 success (data), 3 error (message, error). */
class Resource<out T>(
    @JvmField val status: Int,
    @JvmField val data: T? = null,
    @JvmField val message: String? = null,
    @JvmField val error: Throwable? = null
) {
    object Status {
        const val LOADING = 1
        const val SUCCESS = 2
        const val ERROR = 3
    }
}
