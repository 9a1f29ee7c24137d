/*
 * Binds coin-package rows, where each CoinGoods item's itemType picks one of two containers inside
 * the same item_coins_list layout. Type 1 shows the VIP container with a fixed +1200 amount and a
 * price formatted for the "GP" channel. Type 2 shows the ordinary container with coins, bonus,
 * discount, price and a tag, which depend on GoodsPriceHelper and, for promotions, on the shared
 * PurchaseState. Because rows are recycled, each branch sets the visibility of both containers
 * itself.
 */
package app.customerservice.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.innerchat.android.R
import app.ui.binding.GoodsPriceHelper
import app.billing.PurchaseState
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.utils.CommonUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import multiitem.MultiItemAdapter
import util.TextStyler

class CoinGoodsAdapter : MultiItemAdapter<CoinGoods, BaseViewHolder>(0) {

    init {
        addItemType(1, R.layout.item_coins_list)
        addItemType(2, R.layout.item_coins_list)
    }

    /**
     * DEPRECATION covers Resources.getColor(int) used for the bonus color; an itemType other than
     * 1 or 2 matches no branch and leaves the recycled row as it was.
     */
    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun convert(helper: BaseViewHolder, item: CoinGoods) {
        val goods = item as CoinGoods
        when (goods.itemType) {
            1 -> {
                val rlVip = helper.getView<View>(R.id.rl_vip)
                val rlOrdinary = helper.getView<View>(R.id.rl_ordinary)
                rlVip.visibility = View.VISIBLE
                rlOrdinary.visibility = View.GONE
                val tvPriceVip = helper.getView<TextView>(R.id.tv_price_vip)
                val tvNumVip = helper.getView<TextView>(R.id.tv_num_vip)
                tvNumVip.text = "+1200"
                val (priceText, _) = GoodsPriceHelper.formatGoodsPrice(goods, "GP")
                tvPriceVip.text = priceText
            }
            2 -> {
                val rlVip = helper.getView<View>(R.id.rl_vip)
                val rlOrdinary = helper.getView<View>(R.id.rl_ordinary)
                rlVip.visibility = View.GONE
                rlOrdinary.visibility = View.VISIBLE
                val tvCoin = helper.getView<TextView>(R.id.tv_num)
                val tvDiscount = helper.getView<TextView>(R.id.tv_discount)
                val tvPrice = helper.getView<TextView>(R.id.tv_price)
                val tvTag = helper.getView<TextView>(R.id.tv_tag)
                // The tag starts invisible rather than gone so it keeps its space; the promotion
                // or tags branch below decides whether it shows.
                tvTag.visibility = View.INVISIBLE

                val extraCoinPercent = goods.extraCoinPercent
                val exchangeCoin = goods.exchangeCoin
                if (extraCoinPercent > 0) {
                    // Bonus coins are extraCoinPercent percent of exchangeCoin, e.g. 20 and 500
                    // give 100 and the text 500+100; FLOOR with #.## cuts off rather than rounds
                    // extra decimals.
                    val extra = extraCoinPercent * exchangeCoin / 100
                    val format = DecimalFormat("#.##")
                    format.roundingMode = RoundingMode.FLOOR
                    val coinStyler = TextStyler(tvCoin)
                    coinStyler.append(exchangeCoin.toString())
                    coinStyler.append("+" + format.format(extra))
                    coinStyler.setFontSize(14)
                    coinStyler.foregroundColor = context.resources.getColor(R.color.main_color)
                    coinStyler.create()
                } else {
                    tvCoin.text = exchangeCoin.toString()
                }

                // goods.discount is a fraction scaled to a whole percent and truncated by toInt:
                // 0.35 gives 35% off, 0.355 also gives 35, and zero or less leaves the label
                // empty.
                val discount = BigDecimal(100).multiply(goods.discount).toInt()
                tvDiscount.text = if (discount > 0) {
                    String.format("%1\$d%% off", discount)
                } else {
                    ""
                }

                val pair = GoodsPriceHelper.formatGoodsPrice(goods, GoodsPriceHelper.getSelectedChannel())
                tvPrice.text = pair.first

                if (goods.isPromotion) {
                    val purchaseState: PurchaseState = PurchaseState.get()
                    // The countdown shows only while the shared purchase state still has time
                    // left, formatted as a clock.
                    val remainingMillis = purchaseState.remainingMillis()
                    if (remainingMillis > 0) {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = CommonUtils.formatDurationClock(remainingMillis)
                    } else {
                        tvTag.visibility = View.INVISIBLE
                    }

                    // When the promotional price differs, the price view is restyled through
                    // TextStyler with both parts of the pair, struck through at size 10, and the
                    // row takes the promotion border and gold text.
                    if (!GoodsPriceHelper.isPriceUnchanged(goods)) {
                        val priceStyler = TextStyler(tvPrice)
                        priceStyler.append(pair.first)
                        priceStyler.append(pair.second)
                        priceStyler.strikethrough = true
                        priceStyler.setFontSize(10)
                        priceStyler.create()

                        //促销状态样式
                        rlOrdinary.setBackgroundResource(R.drawable.shape_promotion_stroke)
                        tvPrice.setTextColor(Color.parseColor("#C2A15D"))
                    }
                } else {
                    //非促销状态样式
                    tvPrice.setTextColor(Color.parseColor("#999999"))
                    rlOrdinary.setBackgroundResource(R.drawable.shape_gray_stroke)

                    // Non-promotion rows show the item's own tags text instead of a countdown,
                    // hidden when empty or null.
                    val tagStr = goods.tags
                    if (!TextUtils.isEmpty(tagStr)) {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = tagStr
                    } else {
                        tvTag.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

}
