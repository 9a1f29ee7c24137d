package state

/** A view model's request state; message is the server's text for ERROR / AUTH_FAIL. */
data class LoadState(val state: LoadStatus, val message: String)

/** Ordinals as read by the observers: 0 done, 1 loading, 2 error, 3 auth failed, 4 no network. */
enum class LoadStatus { SUCCESS, LOADING, ERROR, AUTH_FAIL, API_ABNORMAL }
