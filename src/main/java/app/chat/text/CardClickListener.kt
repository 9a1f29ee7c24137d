package app.chat.text

import android.view.View
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.RechargeCardEvent
import vip.weixiang.bean.vo.RechargeCard

/** The recharge card's button: ChatActivity opens the card's pay page. A card that failed to parse does nothing. */
class CardClickListener(private val card: RechargeCard?) : View.OnClickListener {
    override fun onClick(v: View?) {
        card?.let { EventBus.getDefault().post(RechargeCardEvent(it)) }
    }
}
