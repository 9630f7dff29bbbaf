package session

/** Whether a customer is logged in. */
object SessionState {
    @JvmField
    var isLoggedIn = false
}
