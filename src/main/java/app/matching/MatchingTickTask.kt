/*
 * Runs one step of the matching screen against the MatchingActivity. Type 0 either starts a
 * matched video call or, for an unpaid user short of coins, shows an error dialog and requests a
 * random broadcaster. Any other type advances the rotating hint text.
 */
package app.matching

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.innerchat.android.R
import dialog.MatchingErrorDialog
import app.billing.ConfigManager
import app.billing.PurchaseState
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.req.videocall.CallVallaRiaReq
import vip.weixiang.ui.matching.MatchingActivity

class MatchingTickTask(private val activity: MatchingActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> matchingRandomTick()
            else -> updateMatchingTextTick()
        }
    }

    /**
     * 随即匹配
     */
    private fun matchingRandomTick() {
        // Nothing happens once the user is hanging up, so a late tick cannot start a new request.
        if (!activity.isHangingUpActively) {
            // A null purchase status counts as 0, meaning unpaid; for example status null, balance
            // 5 and threshold 10 take the dialog branch.
            val isPaidUser = (PurchaseState.getInstance().status ?: 0) > 0
            val userGem = BaseApplication.coinBalance
            val femaleGemThreshold = ConfigManager.Holder.INSTANCE.strategy?.genderMatchCoin?.femaleCoins
            
            // Because && short-circuits, the threshold is only dereferenced for unpaid users.
            if (!isPaidUser && userGem < femaleGemThreshold!!) {
                // 宝石不足，显示对话框
                activity.loadingDialog2?.dismiss()
                activity.loadingDialog2 = null
                val dialog = MatchingErrorDialog(activity.supportFragmentManager, MatchingDialogListener(activity))
                val manager = activity.supportFragmentManager
                // 通过反射标记对话框状态，成功后以允许状态丢失的方式提交；失败则普通显示
                val reflected = try {
                    val cls = DialogFragment::class.java
                    val dismissedField = cls.getDeclaredField("mDismissed")
                    dismissedField.isAccessible = true
                    dismissedField.set(dialog, false)
                    val shownByMeField = cls.getDeclaredField("mShownByMe")
                    shownByMeField.isAccessible = true
                    shownByMeField.set(dialog, true)
                    true
                } catch (e: Exception) {
                    dialog.show(manager, MatchingErrorDialog.TAG)
                    false
                }
                if (reflected) {
                    manager.beginTransaction().add(dialog, MatchingErrorDialog.TAG).commitAllowingStateLoss()
                }
                activity.loadingDialog2 = dialog
                val viewModel = activity.viewModel
                // Even with the error dialog shown, a random broadcaster is requested and posted
                // to userDetailLive.
                viewModel.request({ viewModel.getRandomBroadcaster() }, viewModel.userDetailLive)
            } else {
                // The timeout is started before the call request, which carries callSource 12 and
                // posts its result to createChannelResult.
                activity.timeoutTimer.start()
                val viewModel = activity.viewModel
                val req = CallVallaRiaReq().apply { callSource = 12 }
                viewModel.request({ viewModel.videoCallVallaRia(req) }, viewModel.createChannelResult)
            }
        }
    }

    /**
     * 更新匹配文字提示
     */
    private fun updateMatchingTextTick() {
        // This wraps the index: with three items, a pendingState of 3 resets to 0, shows items[0]
        // and leaves 1 for the next tick.
        if (activity.pendingState > activity.items.size - 1) activity.pendingState = 0
        activity.findViewById<TextView>(R.id.mTextViewWords).text = activity.items[activity.pendingState]
        activity.pendingState++
    }
}
