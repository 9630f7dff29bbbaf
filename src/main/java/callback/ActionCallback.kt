package callback

/** An action's outcome, reported without a value. */
interface ActionCallback {
    fun onSuccess()

    fun onError()
}
