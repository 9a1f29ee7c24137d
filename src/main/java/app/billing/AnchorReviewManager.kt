/*
 * Shows the secondary evaluation dialog over mTopActivity, replacing any dialog already shown, and
 * posts the review's recommend list on the default EventBus. mTopActivity is lateinit, so it must
 * be assigned before showReview runs, or the access throws.
 */
package app.billing

import androidx.appcompat.app.AppCompatActivity
import dialog.EvaluationDialog
import dialog.SecondaryEvaluationDialog
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.UserAvatarSearchEvent
import vip.weixiang.bean.vo.AnchorReviewVo

class AnchorReviewManager {
    lateinit var mTopActivity: AppCompatActivity
    var dialog: SecondaryEvaluationDialog? = null
    var dialogHelper: EvaluationDialog? = null

    companion object {
        val instance = lazy { AnchorReviewManager() }

        @JvmStatic
        fun showReview(reviewVo: AnchorReviewVo, manager: AnchorReviewManager) {
            // Dismissing and clearing first means manager.dialog tracks at most one review dialog
            // at a time.
            manager.dialog?.dismiss()
            manager.dialog = null
            val reviewDialog = SecondaryEvaluationDialog(manager.mTopActivity.supportFragmentManager, reviewVo, SubmitEvaluateListener(manager))
            // commitAllowingStateLoss does not throw when the rating arrives after the app went to the background.
            reviewDialog.manager.beginTransaction().add(reviewDialog, SecondaryEvaluationDialog.TAG).commitAllowingStateLoss()
            manager.dialog = reviewDialog
            // The event is posted right after the commit call, so listeners may receive it before
            // the dialog fragment is actually added.
            EventBus.getDefault().post(UserAvatarSearchEvent(reviewVo.recommendList))
        }
    }
}
