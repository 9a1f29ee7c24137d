/*
 * Shows a user's status as a colour in a rounded image view.
 */
package app.ui.binding

import com.innerchat.android.R
import com.makeramen.roundedimageview.RoundedImageView

fun applyStatus(status: String, view: RoundedImageView) {
    // Unknown statuses return early and leave the current image unchanged.
    view.setImageResource(
        when (status) {
            "Available", "Online" -> R.color.online
            "InCall" -> R.color.in_call
            "Busy" -> R.color.busy
            "Offline" -> R.color.offline
            else -> return
        }
    )
}
