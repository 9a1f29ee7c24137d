package app.banner

import androidx.core.util.Consumer
import callevents.CallStateListener
import permission.PermissionResult

/**
 * The answer to a call's microphone and camera request (kind 14): granted picks up through the
 * listener, refused hangs up.
 */
class PermissionResultCallback(private val kind: Int, private val listener: CallStateListener, private val owner: Any?) : Consumer<PermissionResult> {
    override fun accept(result: PermissionResult) {
        if (result.granted) listener.onPickUp() else listener.onHangUp()
    }
}
