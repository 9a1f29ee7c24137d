/*
 * Builds a centred subscription dialog that cannot be cancelled, with an auto-playing image
 * banner, a separate page indicator and a subscribe button whose state depends on the current
 * user. The banner list has three or four images depending on whether the build is the review
 * package, and the indicator's page count comes from that same list so the two stay in step. A VIP
 * with an expiry time sees a disabled button showing the expiry date. Everyone else sees the
 * monthly price and an active button. Taps on the close and subscribe buttons are forwarded to
 * SubscribeListener.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billing.ConfigManager
import app.billing.UserManager
import app.billing.PurchaseState
import app.customerservice.adapter.BannerPageAdapter
import app.ui.base.PvLogFragment
import app.ui.binding.GoodsPriceHelper
import util.DateFormatCache
import com.innerchat.android.R
import com.innerchat.android.R.id as ViewIds
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import java.text.SimpleDateFormat
import java.util.Date

class SubscribeDialog constructor(
    private var manager: FragmentManager? = null,
    private var listener: SubscribeListener? = null
) : PvLogFragment(), View.OnClickListener {

    private var closeButton: ImageView? = null
    private var bannerPager: BannerViewPager<Int>? = null
    @JvmField
    var indicatorView: IndicatorView? = null
    private var priceView: TextView? = null
    private var coinsView: TextView? = null
    private var subscribeButton: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            // Back presses and outside taps do not close the dialog; only the close button does,
            // and it also reports onCancel.
            setCancelable(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val v = inflater.inflate(R.layout.dialog_subscribe, container, false)
        closeButton = v.findViewById(ViewIds.iv_cancel)
        bannerPager = v.findViewById(ViewIds.bvp_banner)
        indicatorView = v.findViewById(ViewIds.iv_indicator)
        priceView = v.findViewById(ViewIds.tv_price)
        coinsView = v.findViewById(ViewIds.tv_coins)
        subscribeButton = v.findViewById(ViewIds.tv_subscribe)

        closeButton?.setOnClickListener(this)
        subscribeButton?.setOnClickListener(this)
        // 关闭banner内部RecyclerView的越界滚动效果
        (bannerPager?.findViewById<ViewPager2>(R.id.vp_main)?.getChildAt(0) as? RecyclerView)
            ?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }

        // The review package leaves out banner2, so the pager shows three pages there and four
        // otherwise.
        val banners = if (ConfigManager.Holder.INSTANCE.isReviewPackage())
            listOf(
                R.mipmap.ic_vip_dialog_banner1,
                R.mipmap.ic_vip_dialog_banner3,
                R.mipmap.ic_vip_dialog_banner4
            )
        else
            listOf(
                R.mipmap.ic_vip_dialog_banner1,
                R.mipmap.ic_vip_dialog_banner2,
                R.mipmap.ic_vip_dialog_banner3,
                R.mipmap.ic_vip_dialog_banner4
            )
        bannerPager?.apply {
            setAdapter(BannerPageAdapter(0))
            // Registers the banner as an observer of this fragment's lifecycle so it receives the
            // fragment's lifecycle events.
            lifecycle.addObserver(this)
            removeDefaultPageTransformer()
            setCanLoop(false)
            setAutoPlay(true)
            setInterval(5000)
            setIndicatorVisibility(8)
            removeMarginPageTransformer()
            // Called last, once the adapter and every setting above are in place, to build the
            // pages from the image resource IDs.
            create(banners)
        }
        bannerPager?.registerOnPageChangeCallback(IndicatorPageChangeCallback(this))
        // 指示器参数：颜色、尺寸、间距、样式与页数
        indicatorView?.apply {
            setOrientation(0)
            val normalColor = androidx.core.content.ContextCompat.getColor(context, R.color.banner_normal)
            val checkedColor = androidx.core.content.ContextCompat.getColor(context, R.color.black)
            setSliderColor(normalColor, checkedColor)
            val sliderWidth = resources.getDimension(R.dimen.dp_4)
            setSliderWidth(sliderWidth, sliderWidth)
            setSliderHeight(resources.getDimension(R.dimen.dp_4))
            setSlideMode(3)
            setIndicatorStyle(0)
            // The page size comes from the same banners list as the pager, so there are three or
            // four dots to match. notifyDataChanged applies the settings above.
            setPageSize(banners.size)
            notifyDataChanged()
        }

        val user = UserManager.Holder.INSTANCE
        val isVip = user.isVip()
        val vipExpiryTime = user.vipExpiryTime
        // Both conditions are needed; a VIP with a null or blank expiry falls through to the
        // purchase branch and sees the price.
        if (isVip && vipExpiryTime?.isNotBlank() == true) {
            subscribeButton?.let { button ->
                val validUntil = getString(R.string.valid_until)
                // The expiry is read as epoch milliseconds for Date; a non-numeric value makes
                // toLong throw while the view is built.
                val expiryMillis = vipExpiryTime.toLong()
                val formatMap = DateFormatCache.formats.get()
                // Formatters from DateFormatCache are looked up by pattern and created only when
                // missing, so later opens reuse the stored yyyy-MM-dd instance.
                var dateFormat = formatMap["yyyy-MM-dd"]
                if (dateFormat == null) {
                    dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    formatMap["yyyy-MM-dd"] = dateFormat
                }
                // The formatted date is substituted into the valid_until template.
                button.text = String.format(validUntil, dateFormat.format(Date(expiryMillis)))
            }
            subscribeButton?.isSelected = false
            coinsView?.visibility = View.GONE
            priceView?.visibility = View.GONE
            // A disabled button delivers no clicks, so a VIP cannot reach onSubscribe from this
            // button.
            subscribeButton?.isEnabled = false
        } else {
            subscribeButton?.isSelected = true
            coinsView?.visibility = View.VISIBLE
            priceView?.visibility = View.VISIBLE
            subscribeButton?.isEnabled = true
            val sub = PurchaseState.instance.buildGoods()
            // Only the first element of the returned pair is shown, with "/Month" appended, so a
            // first value of 4.99 gives 4.99/Month.
            val goods = GoodsPriceHelper.formatGoodsPrice(sub, "GP")
            val price = "${goods.first}/Month"
            priceView?.text = price
        }
        return v
    }

    /**
     * Empties the inherited cache; called from onDestroyView.
     */
    override fun clearCache() {
        cache.clear()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_cancel -> {
                // Close dismisses first and then reports onCancel.
                this.dismiss()
                listener?.onCancel()
            }

            ViewIds.tv_subscribe -> {
                // Subscribe does not dismiss the dialog here; it only calls onSubscribe.
                listener?.onSubscribe()
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height and centred, with a transparent window background so only the
        // layout's own drawing shows.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Receives the two button actions; onCancel arrives after the dialog has been told to dismiss.
     */
    interface SubscribeListener {
        fun onSubscribe()
        fun onCancel()
    }

    companion object {
        val TAG: String = SubscribeDialog::class.java.simpleName
    }
}
