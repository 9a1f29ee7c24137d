/*
 * Keeps the main activity, so each selection from the promotion dialog launches the consumption
 * screen with that goods item and a fixed source tag.
 */
package app.main

import dialog.PromotionDialog
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct

/** 促销弹窗选中档位 → 打开购买页（来源 pop_promotion）。 */
class PopPromotionListener(private val activity: MainAct) : PromotionDialog.SelectListener {

    override fun onSelect(coinGoods: CoinGoods) {
        ConsumptionActivity.startWithCoinGoods(
            activity, coinGoods, "pop_promotion",
        )
    }
}
