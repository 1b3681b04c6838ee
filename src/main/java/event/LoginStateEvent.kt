package event

/**
 * Posted on EventBus when the user logs in (true) or out (false).
 */
data class LoginStateEvent(val isLoggedIn: Boolean)
