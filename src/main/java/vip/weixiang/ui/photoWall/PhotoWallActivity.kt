/*
 * Shows a full-screen pager of images whose list, starting index and a broadcaster ID come in
 * through the launching intent. initView fills the pager and a separate page indicator from the
 * same list. A page-change callback keeps the "n/total" label and that indicator in step with
 * swipes. The banner's own indicator is hidden, so the standalone IndicatorView is the one on
 * screen, and it must be given the page count before it can draw.
 */
package vip.weixiang.ui.photoWall

import app.customerservice.adapter.BannerPageAdapter
import app.analytics.PageEventLogger
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import com.innerchat.android.R
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import compat.ColorResolver
import util.DensityUtils
import vip.weixiang.bean.vo.LogPageEventBean

class PhotoWallActivity : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * A null lookup returns from the function without storing anything, so a missing view is
     * looked up again on the next call. A wrong T fails with ClassCastException at the caller.
     */
    fun <T : View> findCachedView(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById(id) ?: return null } as T
    }

    lateinit var mBannerViewPager: BannerViewPager<String>
    override fun getLayoutId() = R.layout.activity_photo_wall

    override fun initView() {
        setStatusBarDark(true)
        // 拿到 BannerViewPager
        mBannerViewPager = findViewById(R.id.bvp_banner)

        // 拿到内部的 ViewPager2
        val viewPager2 = mBannerViewPager.findViewById<ViewPager2>(R.id.vp_main)
        // The pager's first child is expected to be its internal RecyclerView; if it is not, the
        // safe cast gives null and the overscroll line below does nothing.
        val recyclerView = viewPager2.getChildAt(0) as? RecyclerView

        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        val position = intent.getIntExtra("position", 0)
        val data = intent.getStringArrayListExtra("data")
        val broadcasterId = intent.getStringExtra("_broadcasterId")
        (PageEventLogger.pageEvents[PhotoWallActivity::class.java] as LogPageEventBean?)?.let {
            it.broadcasterId = broadcasterId
        }
        // With no list, the method returns before the adapter is set, leaving the pager empty and
        // the page label unchanged.
        if (data == null || data.isEmpty()) return

        // The label is one-based: position 2 with 5 items shows "3/5". The position is not checked
        // against the list size.
        findCachedView<TextView>(R.id.mTextViewPageNumber)!!.text = "${position + 1}/${data.size}"

        // setup BannerViewPager
        mBannerViewPager.apply {
            setAdapter(BannerPageAdapter(2))
            // The banner observes the activity lifecycle.
            this@PhotoWallActivity.lifecycle.addObserver(this)
            removeDefaultPageTransformer()
            setCanLoop(true)
            setAutoPlay(false)
            removeMarginPageTransformer()
            setIndicatorVisibility(8)
            setIndicatorMargin(0, 0, 0, DensityUtils.dp2px(40f))


            val normalColor = ColorResolver.getColor(applicationContext, R.color.banner_normal)
            val checkColor = ColorResolver.getColor(applicationContext, R.color.banner_check)
            setIndicatorSliderColor(normalColor, checkColor)
            // create(data) builds the pages; the callback and the start item are set only after
            // it.
            create(data)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    findCachedView<IndicatorView>(R.id.mIndicatorView)!!.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    findCachedView<TextView>(R.id.mTextViewPageNumber)!!.text =
                        "${position + 1}/${data.size}"
                    findCachedView<IndicatorView>(R.id.mIndicatorView)!!.onPageSelected(position)
                }
            })
            // Moves to the start item after the callback is registered, so the callback is already
            // in place for this change.
            setCurrentItem(position)

            findCachedView<IndicatorView>(R.id.mIndicatorView)!!.apply {
                setOrientation(0)
                val normalColor = ColorResolver.getColor(applicationContext, R.color.banner_normal)
                val checkColor = ColorResolver.getColor(applicationContext, R.color.banner_check)
                setSliderColor(normalColor, checkColor)

                val radius = resources.getDimension(R.dimen.dp_10)
                // Both slider widths, and the height below, use the same dp_10 dimension.
                setSliderWidth(radius, radius)
                val checkedSliderWidth = resources.getDimension(R.dimen.dp_10)
                setSliderHeight(checkedSliderWidth)
                setSlideMode(3)
                setIndicatorStyle(0)
                val pageSize = data.size
                setPageSize(pageSize)
                // The indicator only knows the count after setPageSize, and notifyDataChanged
                // makes it redraw with that count.
                notifyDataChanged()
            }
        }
    }
}
