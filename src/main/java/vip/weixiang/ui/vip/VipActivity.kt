/*
 * Shows the membership screen: an auto-playing banner with a separate page indicator, subscription
 * terms with tappable spans, and a subscribe button whose state depends on membership.
 * updateValidUntil picks that state, first from the locally held user in initView and again each
 * time the view model publishes a profile. A member with an expiry time gets a disabled "valid
 * until" label. Anyone else gets the price view from updateSubscribedState, either at once or
 * after loadSubscribes returns a non-empty list. Restoring a purchase reloads the profile, so the
 * same path runs again, and findCachedView memoises the many repeated view lookups.
 */
package vip.weixiang.ui.vip

import app.customerservice.adapter.BannerPageAdapter
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseVmActivity
import app.ui.binding.GoodsPriceHelper.formatGoodsPrice
import callevents.ClickListenerBase
import com.innerchat.android.R
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import java.text.SimpleDateFormat
import java.util.Date
import app.billing.ConfigManager
import app.billing.UserManager
import app.billing.PurchaseState.PurchaseStateHolder
import app.vip.VipClauseSpan
import app.vip.VipPrivacySpan
import membership.VipUserAgreementSpan
import app.vip.VipViewModel
import util.DateFormatCache
import util.DensityUtils
import util.ScreenUtils
import util.TextStyler
import vip.weixiang.ui.consumption.ConsumptionActivity

class VipActivity : BaseVmActivity<VipViewModel>() {

    /**
     * Nullable because it is only assigned from the layout in initView, so every later use goes
     * through a safe call.
     */
    var bannerView: BannerViewPager<Int>? = null

    /**
     * One listener serves both the subscribe and restore buttons, which it tells apart by view id.
     * Any other id does nothing.
     */
    val clickListener: ClickListenerBase = object : ClickListenerBase() {
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.mTextViewSubscribe -> {
                    // The goods are rebuilt on each tap from the same holder that
                    // updateSubscribedState uses to format the displayed price.
                    val goods = PurchaseStateHolder.get().buildGoods()
                    ConsumptionActivity.Launcher.startWithCoinGoods(
                        this@VipActivity,
                        goods,
                        "vipDetail",
                        null,
                        null,
                        false
                    )
                }
                R.id.mTextViewRestorePurchase -> {
                    // Restoring only reloads the profile, and the profileState observer in
                    // loadData then re-runs updateValidUntil. The toast is shown whatever that
                    // reload returns.
                    viewModel.loadUserProfile()
                    showToastByResId(R.string.restore_purchase_hint)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun initView() {
        val isVip = UserManager.Holder.INSTANCE.isVip()
        // The button is set from the locally held user so it is filled before any profile reply,
        // and the observer in loadData overwrites it later.
        updateValidUntil(UserManager.Holder.INSTANCE.vipExpiryTime, isVip)

        bannerView = findViewById(R.id.bvp_banner)
        bannerView?.let {
            val p = it.layoutParams
            // Height is 0.638 of the width left after 30dp. For example, on a 1080px screen at
            // density 3 this gives (1080 − 90) × 0.638 = 631.62, which truncates to 631px.
            p.height = (0.638 * (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30f))).toInt()
        }

        findCachedView<TextView>(R.id.mTextViewUnit).text =
            "1 ${getString(R.string.guardian_rank_cycle_month)}"

        findCachedView<TextView>(R.id.mTextViewRestorePurchase).let {
            TextStyler(it)
                .append(getString(R.string.restore_purchase))
                .setUnderlined()
                .build()
        }

        // 关闭 BannerViewPager 内部 RecyclerView 的越界滑动效果
        bannerView?.findViewById<ViewPager2>(R.id.vp_main)?.also { viewPager ->
            val childAt = viewPager.getChildAt(0)
            // Only a RecyclerView child is changed. If the pager's first child is anything else,
            // this step is skipped.
            if (childAt is RecyclerView) {
                childAt.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        // A review package gets one item fewer. The same list later sets the indicator's page
        // count, so there are as many dots as pages.
        val resArray = if (ConfigManager.Holder.INSTANCE.isReviewPackage()) {
            listOf(0, 2, 3)
        } else {
            listOf(0, 1, 2, 3)
        }

        bannerView?.let { banner ->
            // 提供适配器
            banner.setAdapter(BannerPageAdapter(1))
            lifecycle.addObserver(banner)
            // 初始化配置
            banner.apply {
                removeDefaultPageTransformer()
                setCanLoop(false)
                setAutoPlay(true)
                setInterval(5000)
                setIndicatorVisibility(8)
            }.removeMarginPageTransformer()

            // 更新数据
            banner.create(resArray)

            // 设置页面滑动监听
            banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Page events are copied by hand to the IndicatorView, which sits outside the
                // banner, so its slider follows both dragging and auto-play.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    findCachedView<IndicatorView>(R.id.mIndicatorView).onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    findCachedView<IndicatorView>(R.id.mIndicatorView).onPageSelected(position)
                }
            })
        }

        // 指示器配置
        findCachedView<IndicatorView>(R.id.mIndicatorView).apply {
            setOrientation(0)
            setSliderColor(
                ContextCompat.getColor(applicationContext, R.color.white),
                ContextCompat.getColor(applicationContext, R.color.white)
            )
            setSliderWidth(resources.getDimension(R.dimen.dp_4))
            setSliderHeight(resources.getDimension(R.dimen.dp_4))
            setSlideMode(3)
            setIndicatorStyle(0)
            // The dot count comes from resArray, giving three for a review package and four
            // otherwise.
            setPageSize(resArray.size)
            notifyDataChanged()
        }

        // Six strings are joined by new lines. setClickSpan follows the second, fourth and sixth
        // strings, adding VipUserAgreementSpan, VipClauseSpan and VipPrivacySpan in that order.
        findCachedView<TextView>(R.id.mTextViewClause).let {
            TextStyler(it)
                .append(getString(R.string.subs_agreement1))
                .appendNewLine()
                .append(getString(R.string.subs_agreement2))
                .setClickSpan(VipUserAgreementSpan(this))
                .appendNewLine()
                .append(getString(R.string.subs_agreement3))
                .appendNewLine()
                .append(getString(R.string.subs_agreement4))
                .setClickSpan(VipClauseSpan(this))
                .appendNewLine()
                .append(getString(R.string.subs_agreement5))
                .appendNewLine()
                .append(getString(R.string.subs_agreement6))
                .setClickSpan(VipPrivacySpan(this))
                .build()
        }

        findCachedView<TextView>(R.id.mTextViewSubscribe).setOnClickListener(clickListener)
        findCachedView<TextView>(R.id.mTextViewRestorePurchase).setOnClickListener(clickListener)
    }

    override fun loadData() {
        // The expiry comes from the new profile, but the VIP flag is read from UserManager at the
        // moment the profile arrives.
        viewModel.profileState.observe(this) { profile ->
            updateValidUntil(profile?.vipExpiryTime, UserManager.Holder.INSTANCE.isVip())
        }

        // Only a non-empty list switches to the price view. A null or empty list leaves the button
        // as it was.
        viewModel.subscribesState.observe(this) { subscribes ->
            val subscribed = !subscribes.isNullOrEmpty()
            if (subscribed) {
                updateSubscribedState()
            }
        }
    }

    /**
     * Reverses the member branch of updateValidUntil: the button is selected and enabled again,
     * and the coins and price are shown.
     */
    fun updateSubscribedState() {
        findCachedView<TextView>(R.id.mTextViewSubscribe).isSelected = true
        findCachedView<TextView>(R.id.mTextViewCoins).visibility = View.VISIBLE
        findCachedView<TextView>(R.id.mTextViewPrice).visibility = View.VISIBLE
        findCachedView<TextView>(R.id.mTextViewSubscribe).isEnabled = true

        val goods = PurchaseStateHolder.get().buildGoods()
        // Only the first element of the pair returned for these goods with "GP" becomes the price
        // text.
        val price = formatGoodsPrice(goods, "GP").first
        findCachedView<TextView>(R.id.mTextViewPrice).text = price
    }

    /**
     * A member with a non-blank expiry sees the date on a disabled button. Everyone else reaches
     * the price view, directly when PurchaseStateHolder has no subscribes, or otherwise through
     * the subscribesState observer.
     */
    fun updateValidUntil(vipExpiryTime: String?, isVip: Boolean) {
        if (isVip && !vipExpiryTime.isNullOrBlank()) {
            // The string is read as epoch milliseconds, which is the unit the Date constructor
            // takes.
            val expiryMillis = vipExpiryTime.toLong()
            // 按格式缓存的 SimpleDateFormat（每线程一份）
            val formats = DateFormatCache.formatCache.get()
            // On a cache miss the formatter is created and stored back under its pattern, so later
            // calls on the same thread reuse it.
            var format: SimpleDateFormat? = formats["yyyy-MM-dd"]
            if (format == null) {
                format = SimpleDateFormat("yyyy-MM-dd")
                formats["yyyy-MM-dd"] = format
            }
            findCachedView<TextView>(R.id.mTextViewSubscribe).text =
                String.format(
                    getString(R.string.valid_until),
                    format.format(Date(expiryMillis))
                )
            // Deselecting and disabling the button means a member cannot open the purchase screen
            // from it, and the coins and price are hidden.
            findCachedView<TextView>(R.id.mTextViewSubscribe).isSelected = false
            findCachedView<TextView>(R.id.mTextViewCoins).visibility = View.GONE
            findCachedView<TextView>(R.id.mTextViewPrice).visibility = View.GONE
            findCachedView<TextView>(R.id.mTextViewSubscribe).isEnabled = false
        } else {
            if (PurchaseStateHolder.get().hasSubscribes()) {
                // In this case the price view waits for the subscribesState observer. If the
                // loaded list is null or empty, the price view never appears.
                viewModel.loadSubscribes()
            } else {
                updateSubscribedState()
            }
        }
    }

    /**
     * Filled lazily by findCachedView. Entries last as long as the activity and are never removed.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // On a miss the view is found with findViewById, and only non-null results are stored, so
        // an id missing from the layout is searched for again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked because of type erasure, so a wrong T shows up as a
        // ClassCastException only where the caller uses the result.
        return view as T
    }
}
