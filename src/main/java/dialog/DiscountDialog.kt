/*
 * Shows a non-cancelable, centered limited-time discount offer built from one LastSpecialOfferV2.
 * bind sizes the card from the screen width and fills in the name, picture, coins, bonus coins,
 * remaining purchases, discount badge, price and remaining time. Price text comes from
 * GoodsPriceHelper applied to a CoinGoods copy of the offer's price fields. A struck or styled
 * second price part is added only when the offer's original and current prices differ for the
 * active channel. Clicks on the price and close views both go to one PriceDialogClickListener, and
 * onDismiss notifies the optional DismissListener.
 */
package dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.base.PvLogFragment
import app.billing.UserManager
import app.ui.binding.GoodsPriceHelper
import app.ui.binding.ImageLoader
import callevents.DismissListener
import com.innerchat.android.R
import main.OfferDismissListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import util.DensityUtils
import util.ScreenUtils
import util.TextStyler
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.LastSpecialOfferV2
import vip.weixiang.utils.CommonUtils

/**
 * Description :限时折扣弹窗
 */
class DiscountDialog(val manager: FragmentManager, lastSpecialOffer: LastSpecialOfferV2, dismissListener: OfferDismissListener?) :
    PvLogFragment() {
    /**
     * One shared handler for both the price button and the close icon; it receives this dialog so
     * it can act on it.
     */
    var clickListener: PriceDialogClickListener = PriceDialogClickListener(this)
    /**
     * Kept as a field, unlike the other views, so the time label stays reachable after bind
     * returns.
     */
    var tv_time: TextView? = null

    @JvmField
    var offer: LastSpecialOfferV2 = lastSpecialOffer
    @JvmField
    var listener: OfferListener? = null
    /**
     * Reset to false in onDismiss.
     */
    var dismissed: Boolean = false
    var dismissListener: DismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both calls are made before the layout is inflated, because the no-title feature has to
        // be requested before the dialog's content is set.
        val window = dialog
        if (window != null) {
            window.setCancelable(false)
            window.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val root: View = inflater.inflate(R.layout.dialog_discount, container, false)

        return bind(root)
    }


    /**
     * Copies the constructor's listener into the mutable field that onDismiss reads.
     */
    init {
        this.dismissListener = dismissListener
    }

    @SuppressLint("SetTextI18n")
    private fun bind(root: View): View {
        val tv_activity_name: TextView = root.findViewById(R.id.tv_activity_name)
        val iv_activity_pic: ImageView = root.findViewById(R.id.iv_activity_pic)
        val tv_coins: TextView = root.findViewById(R.id.tv_coins)
        val tv_give_coins: TextView = root.findViewById(R.id.tv_give_coins)
        val tv_buy_count: TextView = root.findViewById(R.id.tv_buy_count)
        val tv_discount: TextView = root.findViewById(R.id.tv_discount)
        val tv_price: TextView = root.findViewById(R.id.tv_price)
        val iv_close: ImageView = root.findViewById(R.id.iv_close)
        tv_time = root.findViewById(R.id.tv_time)

        val rl_content: RelativeLayout = root.findViewById(R.id.rl_content)
        // Card width is 90% of the screen minus 24 dp and its height is that width times 1.207;
        // with a 1080 px screen at density 3 the width is 972 − 72 = 900 px and the height is 1086
        // px.
        rl_content.layoutParams.width = (ScreenUtils.screenWidth() * 0.9 - DensityUtils.dpToPx(24f)).toInt()
        rl_content.layoutParams.height =
            ((ScreenUtils.screenWidth() * 0.9 - DensityUtils.dpToPx(24f)) * 1.207).toInt()
        // The picture height uses 90% of the screen minus 48 dp, scaled by 0.462.
        iv_activity_pic.layoutParams.height = ((ScreenUtils.screenWidth() * 0.9 - DensityUtils.dpToPx(48f)) * 0.462).toInt()
        val activityName = offer.activityName
        val activityPic = offer.activityPic
        val exchangeCoin = offer.exchangeCoin
        val thirdPartyCoinPercent = offer.thirdPartyCoinPercent
        val capableRechargeNum = offer.capableRechargeNum
        val rechargeNum = offer.rechargeNum
        val surplusMillisecond: Long = offer.surplusMillisecond
        // The discount is a fraction turned into a whole percent and truncated: 0.3 gives 30 and
        // the badge "30%\nOFF". A result of 0 or below hides the badge.
        var discount = BigDecimal(100).multiply(offer.discount).toInt()
        if (discount > 0) {
            tv_discount.visibility = View.VISIBLE
            tv_discount.text = String.format("%1\$d%%\nOFF", discount)
        } else {
            tv_discount.visibility = View.GONE
        }
        tv_activity_name.text = activityName
        ImageLoader.loadImageDefault(activityPic, iv_activity_pic)
        tv_coins.text = "$exchangeCoin"
        // Bonus coins are exchangeCoin times the percentage over 100. They are shown with at most
        // two decimals rounded down, so 12.349 is shown as "+12.34".
        val give_coins = exchangeCoin * thirdPartyCoinPercent / 100
        val myformat = DecimalFormat("#.##")
        myformat.roundingMode = RoundingMode.FLOOR
        tv_give_coins.text = "+${myformat.format(give_coins)}"
        // The count label appears only with at least two purchases left; capable 3 and used 1
        // gives "2 more chances", and 1 or fewer hides it.
        val canBuy: Int = capableRechargeNum - rechargeNum
        if (canBuy > 1) {
            tv_buy_count.visibility = View.VISIBLE
            tv_buy_count.text = "$canBuy more chances"
        } else {
            tv_buy_count.visibility = View.GONE
        }
        val goods = offer.run {
            CoinGoods().apply {
                code = offer.code
                price = offer.price
                priceRupee = offer.priceRupee
                originalPrice = offer.originalPrice
                originalPriceRupee = offer.originalPriceRupee
                localPaymentPriceRupee = offer.localPaymentPriceRupee
            }
        }
        val priceInfo = GoodsPriceHelper.formatGoodsPrice(goods, GoodsPriceHelper.getSelectedChannel())
        
        // 价格显示逻辑：
        // - 印度用户（IN）：根据选中渠道决定显示哪个价格
        // - 非印度用户：始终使用 originalPrice 和 price（忽略渠道逻辑）
        val selectedChannel = GoodsPriceHelper.getSelectedChannel()
        // Indian users compare the original rupee price with the price of the selected channel:
        // the local-payment rupee price for "LP", the rupee price for "GP", and the plain prices
        // otherwise. All other users always compare originalPrice with price.
        val isSamePrice = offer?.let { offer ->
            if (UserManager.Holder.INSTANCE.isIndianUser()) {
                // 印度用户：根据渠道判断
                when (selectedChannel) {
                    "LP" -> offer.originalPriceRupee == offer.localPaymentPriceRupee
                    "GP" -> offer.originalPriceRupee == offer.priceRupee
                    else -> offer.originalPrice == offer.price
                }
            } else {
                // 非印度用户：始终使用 originalPrice == price
                offer.originalPrice == offer.price
            }
        } ?: true

        // When the prices differ, both parts of the formatted pair are appended into the price
        // view with spans enabled and font size 10. Otherwise only the first part is shown.
        if (!isSamePrice) {
            TextStyler(tv_price).apply {
                append(priceInfo.first)
                append(priceInfo.second)
                spanEnabled = true
                setFontSize(10)
                create()
            }
        } else {
            tv_price.text = priceInfo.first
        }
        // The remaining time is written once, from the value read at bind time.
        tv_time?.let {
            it.text = String.format(
                "%1\$s", CommonUtils.formatDurationClock(surplusMillisecond)
            )
        }
        tv_price.setOnClickListener(clickListener)
        iv_close.setOnClickListener(clickListener)
        return root
    }

    /*** 销毁视图 */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, then notifies the optional listener.
        dismissed = false
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                // Full-width, content-height window, centered, with a transparent background so
                // only the layout's own card is drawn.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun clearCache() {
        cache.clear()
    }

    companion object {
        val TAG: String = DiscountDialog::class.java.simpleName
    }

    interface OfferListener {
        fun onOfferSelected(offer: LastSpecialOfferV2)
    }
}
