/*
 * Shows a promotion dialog for one coin package that the user cannot cancel. onCreateView fills in
 * the coin count, a discount badge, the price and a countdown from the CoinGoods passed to the
 * constructor. onStart then sizes the window to 80% of the screen width and centres it. Taps on
 * the price and on the close button both go to the one clickListener built with this fragment, and
 * every dismissal is passed on to the optional DismissListener.
 */
package dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.base.PvLogFragment
import app.billing.PurchaseState
import app.ui.binding.GoodsPriceHelper
import callevents.DismissListener
import com.innerchat.android.R
import java.math.BigDecimal
import util.TextStyler
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.utils.CommonUtils

class PromotionDialog(
    manager: FragmentManager,
    coinGoods: CoinGoods,
    dismissCallback: DismissListener?
) : PvLogFragment() {

    /**
     * Receives the chosen CoinGoods; callers store it in selectListener, and nothing in this class
     * calls it.
     */
    interface SelectListener {
        fun onSelect(coinGoods: CoinGoods)
    }

    /**
     * Built during construction, before init assigns the constructor arguments; the same instance
     * handles both the price and the close button.
     */
    val clickListener = MemberPriceClickListener(this)
    var dismissCallback: DismissListener? = null
    var manager: FragmentManager

    @JvmField
    var coinGoods: CoinGoods

    var countdownView: TextView? = null

    var dismissed = false
    @JvmField
    var selectListener: SelectListener? = null

    /**
     * Emptied through clearCache each time the view is destroyed.
     */
    val pendingViews = mutableMapOf<Any, Any>()

    override fun clearCache() {
        pendingViews.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = getDialog()
        if (dialog != null) {
            // Back presses and outside taps cannot dismiss the dialog; 1 is
            // Window.FEATURE_NO_TITLE, requested before the layout is inflated.
            dialog.setCancelable(false)
            dialog.requestWindowFeature(1)
        }
        val root = inflater.inflate(R.layout.dialog_promotion, container, false)
        val coinsText = root.findViewById<TextView>(R.id.tv_coins)
        val discountText = root.findViewById<TextView>(R.id.tv_discount)
        val priceText = root.findViewById<TextView>(R.id.tv_price)
        val closeButton = root.findViewById<ImageView>(R.id.iv_close)
        val contentLayout = root.findViewById<RelativeLayout>(io.rong.imkit.R.id.ll_content)
        val displayMetrics = getResources().getDisplayMetrics()
        // The content height follows a fixed ratio of the dialog width
        contentLayout.getLayoutParams().height = (displayMetrics.widthPixels.toDouble() * 0.8 * 1.31).toInt()
        countdownView = root.findViewById<TextView>(R.id.tv_time)
        val exchangeCoin = coinGoods.exchangeCoin
        // The discount fraction is scaled to a whole percent and truncated, so 0.255 gives 25;
        // anything under 0.01 gives 0, which hides the badge.
        val offPercent = BigDecimal(100).multiply(coinGoods.discount).toInt()
        coinsText.setText(exchangeCoin.toString())
        if (offPercent > 0) {
            // 0 is View.VISIBLE and 8 below is View.GONE, so a missing badge leaves no empty
            // space.
            discountText.setVisibility(0)
            discountText.setText(String.format("%1\$d%%\nOFF", offPercent))
        } else {
            discountText.setVisibility(8)
        }
        // The pair's first price is always shown; the second is added only when isPriceUnchanged
        // reports a change.
        val prices = GoodsPriceHelper.formatGoodsPrice(coinGoods, GoodsPriceHelper.getSelectedChannel())
        if (!GoodsPriceHelper.isPriceUnchanged(coinGoods)) {
            // Both prices are shown; the second one gets its own styling
            val styler = TextStyler(priceText)
            styler.append(prices.first)
            styler.append(prices.second)
            styler.strikethrough = true
            styler.setFontSize(10)
            styler.create()
        } else {
            priceText.setText(prices.first)
        }
        val remainingMillis = PurchaseState.getInstance().remainingMillis()
        // With no time left, tv_time keeps whatever text the layout gives it.
        if (remainingMillis > 0) {
            countdownView?.setText(String.format("%1\$s", CommonUtils.formatDurationClock(remainingMillis)))
        }
        priceText.setOnClickListener(clickListener)
        closeButton.setOnClickListener(clickListener)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pendingViews entries so they do not outlive the destroyed view.
        clearCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = false
        // Runs on every dismissal, after the base fragment has handled it.
        dismissCallback?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val attrs = window.getAttributes()
                // Matches the 0.8 factor in onCreateView, so on a 1080 px wide screen the window
                // is 864 px wide and the content 1131 px tall.
                attrs.width = (getResources().getDisplayMetrics().widthPixels.toDouble() * 0.8).toInt()
                // -2 is WRAP_CONTENT and 17 is Gravity.CENTER; ColorDrawable(0) is fully
                // transparent, so only the inflated layout is visible.
                attrs.height = -2
                attrs.gravity = 17
                window.setAttributes(attrs)
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    companion object {
        /**
         * The simple class name, PromotionDialog.
         */
        val TAG = PromotionDialog::class.java.getSimpleName()
    }

    init {
        // Property initializers and init run in declaration order, so dismissCallback is first
        // null and is set here, after clickListener already exists.
        this.manager = manager
        this.dismissCallback = dismissCallback
        this.coinGoods = coinGoods
    }
}
