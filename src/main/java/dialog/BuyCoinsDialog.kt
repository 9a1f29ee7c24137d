/*
 * A bottom-sheet dialog fragment for buying coins. onCreateView first sets the analytics page
 * name, then inflates the layout. It shows the optional strong-guide image and customer-service
 * card, fills a three-column grid of coin goods, and writes the balance and guide text. It also
 * starts a CoinCountdownTimer that redraws the grid every second. onStart pins the window to the
 * bottom at full width. onDestroyView stops the timer before the fragment tears the view down, so
 * ticks stop reaching mAdapter.
 */
package dialog

import app.billing.ConfigManager
import app.billing.UserManager
import app.billing.PurchaseState
import app.customerservice.adapter.CoinGoodsAdapter
import app.analytics.PageEventLogger
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PvLogFragment
import app.banner.DispatchListener
import com.innerchat.android.R
import com.makeramen.roundedimageview.RoundedImageView
import de.hdodenhof.circleimageview.CircleImageView
import app.recycler.decor.GridItemDecoration
import app.ui.binding.ImageLoader
import util.DensityUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.vo.LogPageEventBean

/**
 * modeType picks the variant. A value of 3 switches the page name and drops both the strong-guide
 * image and the extra leading goods item. A value of 1 hides the guide text and portrait.
 */
class BuyCoinsDialog(
    private val activity: Activity,
    val manager: FragmentManager,
    val data: List<CoinGoods>,
    val listener: CoinSelectListener,
    val modeType: Int,
    val nickname: String?,
    val avatarUrl: String?
) : PvLogFragment() {
    interface CoinSelectListener {
        fun onCoinSelected(item: CoinGoods)
    }

    companion object {
        val TAG = BuyCoinsDialog::class.java.simpleName
    }

    /**
     * 缓存 View
     */
    val viewCache = LinkedHashMap<Int, View>()
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTextViewTitle: TextView
    lateinit var mTextViewGuide: TextView
    lateinit var mCardViewCustomerService: CardView
    lateinit var mTextViewCustomerService: TextView
    lateinit var mCircleImageViewPortrait: CircleImageView
    lateinit var mAdapter: CoinGoodsAdapter
    /**
     * Set only while a countdown runs, and nulled in onDestroyView.
     */
    var countdownTimer: CoinCountdownTimer? = null

    /**
     * The page name is written only when PageEventLogger already holds an entry for this class;
     * otherwise the safe cast yields null and nothing is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (PageEventLogger.pageEvents[BuyCoinsDialog::class.java] as LogPageEventBean?)?.page = if (modeType == 3) {
            "recharge_invitation_dialog"
        } else {
            "recharge_dialog"
        }
        dialog?.setCancelable(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // DialogDismissListener with action 0 reacts to every dismissal, whether by back press,
        // outside touch or code.
        dialog?.setOnDismissListener(DialogDismissListener(this, 0))
        val view = inflater.inflate(R.layout.dialog_buy_coins_general_guide, container, false)

        val mRoundedImageViewStrongGuideImage = view.findViewById<RoundedImageView>(R.id.riv_strong_guide_image)
        mRecyclerView = view.findViewById(R.id.rv_list)
        mTextViewTitle = view.findViewById(io.rong.imkit.R.id.tv_title)
        mTextViewGuide = view.findViewById(R.id.tv_guide)
        mCardViewCustomerService = view.findViewById(R.id.cv_customer_service)
        mTextViewCustomerService = view.findViewById(R.id.tv_customer_service)

        val strongGuideImageUrl = PurchaseState.get().remark
        val configManager = ConfigManager.Holder.INSTANCE
        val reviewPackage = configManager.isReviewPackage()

        // 是否开启了强引导？
        val strategy = configManager.getStrategy()
        // A missing strategy counts as strong guide switched off.
        val strongGuide = if (strategy == null) false else strategy.isSwitchStrongGuide

        // All four must hold: a non-blank image URL, not a review package, strong guide on, and
        // modeType not 3; otherwise the image keeps its layout visibility.
        if (!strongGuideImageUrl.isNullOrBlank() && !reviewPackage && strongGuide && modeType != 3) {
            mRoundedImageViewStrongGuideImage.visibility = View.VISIBLE
            mRoundedImageViewStrongGuideImage.setOnClickListener(DialogClickListener(this, 0))
            ImageLoader.loadImageDefault(strongGuideImageUrl, mRoundedImageViewStrongGuideImage)
        }

        // The customer-service card and its FAQ link appear only outside the review package.
        if (!reviewPackage) {
            mCardViewCustomerService.visibility = View.VISIBLE
            mTextViewCustomerService.setOnClickListener(DialogClickListener(this, 1))
        }

        mAdapter = CoinGoodsAdapter().apply {
            addChildClickViewIds(R.id.root)
            setOnItemClickListener(DispatchListener(27, this@BuyCoinsDialog))
        }
        val list = ArrayList<CoinGoods>()
        // Non-VIP users outside mode 3 get one extra item from PurchaseState placed first, so
        // three goods in data become four cells.
        if (!UserManager.Holder.INSTANCE.getUser().isVip && modeType != 3) {
            list.add(PurchaseState.get().buildGoods())
        }
        list.addAll(data)
        mAdapter.setList(list)

        mRecyclerView.apply {
            val lp = layoutParams
            // The grid has a fixed 300dp height, so rows beyond that scroll inside it.
            lp.height = DensityUtils.dp2px(300f)
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = mAdapter
            layoutParams = lp
            addItemDecoration(
                GridItemDecoration(
                    3,
                    DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)
                )
            )
        }

        // The coin balance is turned into a string before it fills the my_coins format.
        mTextViewTitle.text = String.format(getString(R.string.my_coins), "${BaseApplication.coinBalance}")
        if (modeType != 1) {
            mTextViewGuide.visibility = View.VISIBLE
            // The portrait view is bound only in this branch, so with modeType 1 it stays
            // uninitialized and must not be read.
            mCircleImageViewPortrait = view.findViewById(R.id.civ_portrait)
            mCircleImageViewPortrait.visibility = View.VISIBLE
            mTextViewGuide.text = String.format(getString(R.string.for_me_recharge), nickname)
            ImageLoader.loadPortrait(avatarUrl, mCircleImageViewPortrait)
        }

        // A positive remaining time starts a one-second refresh. Any earlier timer is cancelled
        // first, so a second onCreateView never leaves two timers ticking on one dialog.
        val limitTime = PurchaseState.get().remainingMillis()
        if (limitTime > 0) {
            countdownTimer?.cancel()
            countdownTimer = CoinCountdownTimer(limitTime, this)
            countdownTimer?.start()
        }

        return view
    }

    fun showDialog() {
        show(manager, TAG)
    }

    /**
     * Clear the [View] cache.
     */
    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        // The timer is cancelled before super.onDestroyView, so a tick cannot redraw an adapter
        // whose view is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
        clearCache()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, hence onStart: full width, content
        // height, bottom gravity, transparent background.
        dialog?.window?.also { window ->
            window.attributes = window.attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }
}
