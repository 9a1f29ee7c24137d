package dialog

import android.view.View

/**
 * 选择器弹窗的按钮点击处理：0 为确认，其余为取消
 */
class ButtonClickListener(val holder: ValueHolder, val ev: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (ev) {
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
