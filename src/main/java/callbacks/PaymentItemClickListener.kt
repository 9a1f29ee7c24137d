package callbacks

import android.view.View
import android.widget.TextView
import app.customerservice.adapter.MultiTypeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import dialog.PaymentDialog
import vip.weixiang.bean.vo.Payment

/**
 * A tap on a pay channel's row checks that channel alone and shows its price and bonus coins in
 * the payment dialog's header.
 */
class PaymentItemClickListener(
    private val adapter: MultiTypeAdapter,
    private val dialog: PaymentDialog,
    private val coinsText: TextView
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.selectItem(position)
        dialog.bindPayment(this.adapter.data[position] as Payment, coinsText)
    }
}
