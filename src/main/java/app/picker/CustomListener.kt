package app.picker

import android.view.View

/**
 * Binds a picker's custom layout once it is inflated (own code standing in for Android-PickerView's CustomListener).
 */
fun interface CustomListener {
    fun customLayout(view: View?)
}
