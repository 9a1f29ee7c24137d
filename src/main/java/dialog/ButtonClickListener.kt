package dialog

import android.view.View

/**
 * The picker footer buttons: action 0 confirms, any other cancels. Built either on a
 * DatePickerLauncher (its picker) or on a ValueHolder (its wheel dialog).
 */
class ButtonClickListener private constructor(
    val owner: DatePickerLauncher?,
    val holder: ValueHolder?,
    val action: Int
) : View.OnClickListener {

    constructor(owner: DatePickerLauncher, action: Int) : this(owner, null, action)

    /**
     * 选择器弹窗的按钮点击处理：0 为确认，其余为取消
     */
    constructor(holder: ValueHolder, ev: Int) : this(null, holder, ev)

    override fun onClick(view: View?) {
        if (owner != null) {
            // Action 0 returns the picked date and then dismisses the picker. Any other action
            // only dismisses.
            if (action == 0) owner.picker.returnData()
            owner.picker.dismiss()
            return
        }
        val holder = holder ?: return
        when (action) {
            0 -> {
                // The selection is passed on before dismiss, so the dialog is still alive when it
                // is read.
                val dialog = holder.state
                dialog?.notifySelection()
                // state is read again after notifySelection, and a null state skips dismiss.
                if (null != holder.state) {
                    holder.state?.dismiss()
                }
            }

            else -> {
                if (null != holder.state) {
                    holder.state?.dismiss()
                }
            }
        }
    }
}
