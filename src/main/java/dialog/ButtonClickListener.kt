package dialog

import android.view.View

class ButtonClickListener(
    val owner: DatePickerLauncher,
    val action: Int
) : View.OnClickListener {

    /**
     * Action 0 calls g() and then a() on the picker. Any other action calls only a(). If
     * pickerView is null, nothing happens.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                owner.pickerView?.g()
                owner.pickerView?.a()
            }

            else -> {
                owner.pickerView?.a()
            }
        }
    }
}
