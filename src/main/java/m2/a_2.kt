package m2

import android.view.View

/**
 * Binds a picker's custom layout once it is inflated (own code standing in for Android-PickerView's CustomListener).
 */
fun interface a_2 {
    fun c(view: View?)
}
