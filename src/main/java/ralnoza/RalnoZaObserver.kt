/*
 * Observes LiveData for the coin screen, and mode sets how the value is read: 0 is a goods list, 1
 * is a promotion goods item, and any other mode is the user's coin balance. Every mode ignores
 * null values. The goods branch fills the adapter and then requests the promotion with the GP pay
 * channel into promotionCallback.
 */
package ralnoza

import android.widget.TextView
import androidx.lifecycle.Observer
import com.innerchat.android.R
import app.billing.UserManager
import app.billing.PurchaseState
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.UserCoins
import vip.weixiang.bean.req.coin.GetPromotionReq
import vip.weixiang.ui.ralnoZa.RalnoZaActivity

class RalnoZaObserver(private val activity: RalnoZaActivity, private val mode: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val list = o as List<CoinGoods>?
                if (list != null) {
                    val quantityList = mutableListOf<CoinGoods>()
                    // Non-VIP users get the goods built by PurchaseState placed first in the list,
                    // ahead of the server goods.
                    if (!UserManager.Holder.INSTANCE.getUser().isVip) {
                        quantityList.add(PurchaseState.get().buildGoods())
                    }
                    quantityList.addAll(list)
                    activity.mAdapter.setList(quantityList)
                    val viewModel = activity.viewModel
                    val promotionReq = GetPromotionReq()
                    promotionReq.payChannel = "GP"
                    viewModel.request({ viewModel.PromotionCoroutine(promotionReq) }, viewModel.promotionCallback)
                }
            }
            1 -> {
                val goodsList = o as CoinGoods?
                if (goodsList != null) {
                    val promotionBean = PurchaseState.get()
                    // Expiry is stored as an absolute wall-clock time, so now + 90000 ms of
                    // remaining time gives a moment 90 seconds ahead. It is set even when no time
                    // remains.
                    promotionBean.expireTime = System.currentTimeMillis() + goodsList.surplusMillisecond
                    if (goodsList.surplusMillisecond > 0) {
                        val promotionMillisecond = goodsList.surplusMillisecond
                        // Any earlier timer is cancelled first, so only one countdown drives the
                        // adapter refresh.
                        activity.countDownTimer?.cancel()
                        activity.countDownTimer = RalnoZaCountDownTimer(promotionMillisecond, activity)
                        activity.countDownTimer?.start()
                    }
                }
            }
            else -> {
                val coinsResp = o as UserCoins?
                if (coinsResp != null) {
                    // The balance is saved on BaseApplication first, and the title then shows that
                    // saved value.
                    BaseApplication.coinBalance = coinsResp.availableCoins
                    activity.findViewById<TextView>(R.id.mTextViewTitle).text = BaseApplication.coinBalance.toString()
                }
            }
        }
    }
}
