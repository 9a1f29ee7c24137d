/*
 * Lets the user pick a payment channel for one CoinGoods item and hands the checked Payment to a
 * PaymentSelectListener when the pay button is tapped. onCreateView turns each channel in
 * PurchaseState's shared pay-channel list into a Payment with its bonus-coin percent. It checks
 * the first one in advance and shows that one's price and bonus through bindPayment. Row taps go
 * to PaymentItemClickListener, which gets the adapter, this dialog and the bonus text view;
 * PaymentClickListener then reads whichever row is checked. onStart lays the window out at full
 * width along the bottom.
 */
package dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PvLogFragment
import app.ui.binding.GoodsPriceHelper
import app.customerservice.adapter.MultiTypeAdapter
import app.billing.PurchaseState
import welvobex.PaymentSelectListener
import callevents.ClickListenerBase
import callbacks.PaymentItemClickListener
import com.innerchat.android.R
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.vo.Payment
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList

class PaymentDialog constructor(private val activity: Activity,
                                private val fragmentManager: FragmentManager,
                                private val coinGoods: CoinGoods,
                                private val extraPercent: Int,
                                private val listener: PaymentSelectListener) : PvLogFragment() {

    companion object {
        val TAG: String = PaymentDialog::class.java.simpleName
    }

    /**
     * Backs the adapter; one Payment per channel, in channel order.
     */
    private val payments = ArrayList<Payment>()

    /**
     * Set in onCreateView; until then bindPayment leaves the price untouched.
     */
    private var priceText: TextView? = null

    /**
     * Shows the goods' price for the payment's channel, taking the first element of the
     * formatter's pair, plus the bonus line. The bonus is exchangeCoin times percent divided by
     * 100, floored to at most two decimals. For example, 1000 coins at 15 gives "+150 Coins",
     * while a percent of 0 or less hides the line.
     */
    fun bindPayment(payment: Payment, coinsText: TextView) {
        priceText?.text = GoodsPriceHelper.formatGoodsPrice(coinGoods, payment.payChannel).first
        val percent = payment.presentCoinRatio
        if (percent > 0) {
            val x = coinGoods.exchangeCoin.times(percent).div(100)
            val format = DecimalFormat("#.##")
            format.roundingMode = RoundingMode.FLOOR
            coinsText.visibility = View.VISIBLE
            coinsText.text = "+${format.format(x)} Coins"
        } else {
            coinsText.visibility = View.GONE
        }
    }

    interface PaymentListener {
        fun onSelected(payment: Payment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setOnDismissListener(DialogDismissListener(this@PaymentDialog, 3))
        }
        val view = inflater.inflate(R.layout.dialog_third_party_payment, container, false)
        val coinsText = view.findViewById<TextView>(R.id.tv_coins)
        val giveCoinsText = view.findViewById<TextView>(R.id.tv_give_coins)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        val payText = view.findViewById<TextView>(R.id.tv_pay)
        priceText = view.findViewById(R.id.tv_price)
        coinsText.text = "${coinGoods.exchangeCoin} Coins"
        val adapter = MultiTypeAdapter(16)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        var index = 0
        // If no pay-channel list is loaded, nothing is added or checked in advance, and the pay
        // button finds no checked row.
        PurchaseState.instance.payChannel?.channelList?.forEach { channel ->
            val payment = Payment()
            payment.iconUrl = channel.iconUrl
            payment.title = channel.title
            payment.itemType = channel.itemType
            payment.jumpType = channel.jumpType
            payment.payChannel = channel.payChannel
            val promotion = coinGoods.isPromotion
            // a positive percent passed in replaces the goods' own extra percent
            val extraCoinPercent = if (extraPercent > 0) extraPercent else coinGoods.extraCoinPercent
            // The channel's own ratio: the promotion ratio when the goods is on promotion,
            // otherwise the normal one.
            var percent: Int
            if (promotion) {
                percent = channel.promotionPresentCoinRatio
            } else {
                percent = channel.presentCoinRatio
            }
            var presentCoinRatio: Int
            // Channels whose code is "GP" always take the goods' own extraCoinPercent, ignoring
            // both the override and the channel ratio. Other channels take the larger of the two,
            // e.g. override 0, goods 10, channel 20 gives 20.
            presentCoinRatio = if (channel.payChannel == "GP") {
                coinGoods.extraCoinPercent
            } else {
                // 推荐的和商品自带的，两个比较然后获取大的那个
                Math.max(extraCoinPercent, percent)
            }
            payment.presentCoinRatio = presentCoinRatio
            payment.recommendReason = channel.recommendReason
            // Only the first channel starts checked, and only it is bound to the price and bonus
            // views at creation.
            if (index == 0) {
                payment.isCheck = true
                bindPayment(payment, giveCoinsText)
            }
            index++
            payments.add(payment)
        }
        adapter.setList(payments)
        adapter.addChildClickViewIds(R.id.root)
        // Child clicks are reported only for views with id root, which addChildClickViewIds
        // registers just before.
        adapter.setOnItemChildClickListener(PaymentItemClickListener(adapter, this@PaymentDialog, giveCoinsText))
        payText.setOnClickListener(PaymentClickListener(adapter, this@PaymentDialog))
        return view
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on onSingleClick from ClickListenerBase. It forwards the first Payment whose isCheck is
     * set, and does nothing if no row is checked.
     */
    class PaymentClickListener(private val adapter: MultiTypeAdapter, private val dialog: PaymentDialog) : ClickListenerBase() {
        override fun onSingleClick(v: View?) {
            val payment = adapter.data.firstOrNull {
                (it as Payment).isCheck
            } as Payment?
            payment?.apply {
                dialog.listener.onSelected(payment)
            }

        }
    }

    override fun onStart() {
        super.onStart()

        // 设置 Dialog 的大小和位置
        val window = dialog?.window
        window?.let {
            val layoutParams = it.attributes
            // Full width, content height and bottom gravity make a bottom sheet, with the
            // bottom-sheet animation style applied.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM

            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

}
