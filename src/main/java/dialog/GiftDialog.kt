/*
 * Builds a bottom-anchored dialog fragment entirely in code: a white vertical column with a
 * tappable coin-balance line above a gift pager that neither loops nor auto-plays. Every tap,
 * whether on the balance or on a gift, dismisses the dialog before calling the host's
 * GiftListener. A picked gift is checked against the balance, so the listener gets either a
 * buy-coins request or the gift itself. The host activity then gets a delayed call after a user
 * cancel, or after a sent gift once ConsumptionActivity's giveGiftStatus emits.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.customerservice.adapter.GiftBannerPage
import app.ui.base.BaseActivity
import app.ui.base.PvLogFragment
import com.innerchat.android.R
import com.zhpan.bannerview.BannerViewPager
import util.DensityUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.Gift
import vip.weixiang.ui.consumption.ConsumptionActivity

/**
 * The gift panel over ConsumptionActivity: the balance (a tap buys coins) and the gifts, eight to
 * a page. A gift the balance can't pay for asks to buy coins instead; a cancel or a sent gift closes the activity.
 */
class GiftDialog(
    private val activity: Activity,
    val hostFragmentManager: FragmentManager,
    private val gifts: ArrayList<Gift>,
    private val listener: GiftListener
) : PvLogFragment() {
    /**
     * Adds two callbacks to the gift-select one: onChat fires on a tap on the balance line, and
     * onChatGift fires when the picked gift costs more than the balance.
     */
    interface GiftListener : GiftBannerPage.GiftSelectListener {
        fun onChat()
        fun onChatGift()
    }

    companion object {
        val TAG: String = GiftDialog::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val coins = TextView(context).apply {
            // The balance is read once, when the view is built, so the text does not follow later
            // changes of BaseApplication.coinBalance while the dialog is open.
            text = String.format(getString(R.string.my_coins), "${BaseApplication.coinBalance}")
            val pad = DensityUtils.dp2px(15f)
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                dismiss()
                listener.onChat()
            }
        }
        root.addView(coins)
        val page = GiftBannerPage()
        page.listener = GiftBannerPage.GiftSelectListener { gift ->
            dismiss()
            // Only a gift with a coinPrice can be refused; a null price always goes to
            // onGiftSelected. With a balance of 50 and a price of 80, 50 < 80, so onChatGift is
            // called. With a balance of 80 and a price of 80, the gift is sent. The BigDecimal
            // comparison uses compareTo, so 80 and 80.00 count as equal.
            if (gift.coinPrice != null && BaseApplication.coinBalance.toBigDecimal() < gift.coinPrice) {
                listener.onChatGift()
            } else {
                listener.onGiftSelected(gift)
                // A failed send closes the page through its loading stream; a sent one closes it here.
                (activity as? ConsumptionActivity)?.let { a -> a.viewModel.giveGiftStatus.observe(a) { a.postDelayedWithFlag(1000, false) } }
            }
        }
        val pager = BannerViewPager<MutableList<Gift>>(context)
        pager.setAutoPlay(false).setCanLoop(false).setAdapter(page)
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(260f)))
        // Pages hold eight gifts each, and the last page may be short: 19 gifts give pages of 8, 8
        // and 3. The adapter is set before create is called.
        pager.create(gifts.chunked(8).map { it.toMutableList() })
        return root
    }

    /**
     * Fires only on a back press or an outside touch; the dismiss() calls in the tap handlers do
     * not cancel, so they skip this 500 ms call.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? BaseActivity)?.postDelayedWithFlag(500, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started. It is stretched to full width,
        // wrapped in height and pinned to the bottom, and its transparent background leaves only
        // the root's white showing.
        dialog?.window?.also { window ->
            window.attributes = window.attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
