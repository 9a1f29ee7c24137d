/*
 * Binds banner pages whose kind is fixed for the whole adapter by bannerType. getLayoutId picks
 * the page layout and bindData reads each page's data from the same value, so the two must agree.
 * Type 0 takes a drawable resource id. Type 1 takes a page index that selects one of four VIP
 * image, title and content sets. Type 2 loads an image URL into a zoomable PhotoView, and any
 * other type loads a URL into a plain ImageView; type 0 and those other types share the
 * item_image_banner layout.
 */
package app.customerservice.adapter

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ImageLoader
import com.innerchat.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import io.rong.imkit.picture.photoview.PhotoView

class BannerPageAdapter(private val bannerType: Int) : BaseBannerAdapter<Any?>() {

    /**
     * Each branch casts data to a fixed type. A String given to type 0 or 1, or an Int given to a
     * URL type, throws ClassCastException.
     */
    override fun bindData(holder: BaseViewHolder<Any?>?, data: Any?, position: Int, pageSize: Int) {
        when (bannerType) {
            0 -> {
                val resId = data as Int
                val ivBanner = holder!!.findViewById<ImageView>(R.id.iv_banner)
                ivBanner.setImageResource(resId)
            }

            1 -> {
                // Here data is the page index, not a resource. For example, 2 selects
                // ic_vip_banner3, subscription_copy3 and vip_content_3.
                val position = data as Int
                val ivVip = holder!!.findViewById<ImageView>(R.id.iv_vip)
                // This id comes from the imkit library's R class rather than this module's.
                val tvTitle = holder.findViewById<TextView>(io.rong.imkit.R.id.tv_title)
                val tvContent = holder.findViewById<TextView>(R.id.tv_content)
                var imageRes = -1
                var titleResId = -1
                var contentResId = -1
                when (position) {
                    0 -> {
                        imageRes = R.mipmap.ic_vip_banner1
                        titleResId = R.string.subscription_copy1
                        contentResId = R.string.vip_content_1
                    }

                    1 -> {
                        imageRes = R.mipmap.ic_vip_banner2
                        titleResId = R.string.subscription_copy2
                        contentResId = R.string.vip_content_2
                    }

                    2 -> {
                        imageRes = R.mipmap.ic_vip_banner3
                        titleResId = R.string.subscription_copy3
                        contentResId = R.string.vip_content_3
                    }

                    3 -> {
                        imageRes = R.mipmap.ic_vip_banner4
                        titleResId = R.string.subscription_copy4
                        contentResId = R.string.vip_content_4
                    }
                }
                ivVip.setImageResource(imageRes)
                tvTitle.setText(titleResId)
                tvContent.setText(contentResId)
            }

            2 -> {
                val url = data as String?
                if (holder != null) {
                    val ivBanner = holder.findViewById<PhotoView>(R.id.iv_banner)
                    ImageLoader.loadImageDefault(url, ivBanner)
                }
            }

            else -> {
                val url = data as String?
                if (holder != null) {
                    val ivBanner = holder.findViewById<ImageView>(R.id.iv_banner)
                    ImageLoader.loadImageDefault(url, ivBanner)
                }
            }
        }
    }

    override fun getLayoutId(position: Int): Int {
        return when (bannerType) {
            1 -> R.layout.item_vip_banner
            2 -> R.layout.item_image_banner2
            else -> R.layout.item_image_banner
        }
    }
}
