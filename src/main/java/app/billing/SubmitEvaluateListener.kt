/*
 * Handles the review dialog's actions for AnchorReviewManager. A submitted evaluation is posted on
 * the default EventBus. An anchor click dismisses the current dialog and, when an id is present,
 * opens that anchor's info screen from mTopActivity.
 */
package app.billing

import dialog.SecondaryEvaluationDialog
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.SubmitEvaluateEvent
import vip.weixiang.bean.req.anchor.SubmitEvaluateReq
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity

internal class SubmitEvaluateListener(
    private val manager: AnchorReviewManager
) : SecondaryEvaluationDialog.Listener {

    override fun onSubmitEvaluate(req: SubmitEvaluateReq) {
        EventBus.getDefault().post(SubmitEvaluateEvent(req))
    }

    override fun onAnchorClick(anchorId: String?) {
        manager.dialog?.dismiss()
        if (anchorId != null) {
            AnchorInfoActivity.Launcher.start(606, manager.mTopActivity, anchorId)
        }
    }
}
