package app.chat.text

import android.view.View
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.RechargeCardEvent
import vip.weixiang.bean.vo.RechargeCard

/** The recharge card's image: opens the card's pay page, as its button does. */
class RechargeCardClickListener(private val card: RechargeCard?) : View.OnClickListener {
    override fun onClick(v: View?) {
        card?.let { EventBus.getDefault().post(RechargeCardEvent(it)) }
    }
}
