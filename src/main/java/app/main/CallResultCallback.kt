/*
 * On a successful call-result response, fills in the broadcaster name and avatar given at
 * construction, then shows an evaluation dialog on the current top activity. Any dialog already
 * held by the shared AnchorReviewManager is replaced first. A review value object built from the
 * result goes to ReviewScoreCallback to handle the score. Errors and failures are ignored.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import app.billing.AnchorReviewManager
import app.billing.ReviewScoreCallback
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.ActivityUtils
import dialog.EvaluationDialog
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CallResult
import vip.weixiang.bean.vo.AnchorReviewVo

class CallResultCallback(
    private val broadcasterName: String?,
    private val broadcasterAvatar: String?,
) : BaseViewModel.ResponseCallback<CallResult> {

    override fun onSuccess(data: CallResult) {
        val callResult = data
        callResult.broadcasterName = broadcasterName
        callResult.broadcasterAvatar = broadcasterAvatar

        AnchorReviewManager.instance.value.let {
            // The top activity must be an AppCompatActivity, since the dialog is created and shown
            // through its supportFragmentManager.
            val topActivity = ActivityUtils.getTopActivity() as AppCompatActivity
            it.mTopActivity = topActivity

             // 只会弹出一次，且必须弹出
            it.dialogHelper?.dismiss()
            // The earlier dialog is dismissed and dropped before the new one is created, so the
            // manager holds only one evaluation dialog at a time.
            it.dialogHelper = null
            val fm = topActivity.supportFragmentManager
            it.dialogHelper = EvaluationDialog(fm)

            val anchorReviewVo = AnchorReviewVo()
            anchorReviewVo.badTags = callResult.badTagList
            anchorReviewVo.goodTags = callResult.tagList
            anchorReviewVo.channelName = callResult.channelName
            anchorReviewVo.duration = callResult.duration
            anchorReviewVo.nickname = callResult.broadcasterName
            anchorReviewVo.recommendList = callResult.recommendList
            anchorReviewVo.avatar = callResult.broadcasterAvatar

            it.dialogHelper?.avatarUrl = callResult.broadcasterAvatar
            it.dialogHelper?.nickname = callResult.broadcasterName
            it.dialogHelper?.broadcasterId = callResult.broadcasterId.toString()
            it.dialogHelper?.duration = callResult.duration.toString()
            anchorReviewVo.broadcasterId = callResult.broadcasterId.toString()
            // The listener receives both the filled value object and the manager instance.
            it.dialogHelper?.listener =
                ReviewScoreCallback(anchorReviewVo, it)
            it.dialogHelper?.show(fm, EvaluationDialog.TAG)
        }
    }

    override fun onError(data: BaseResponse<CallResult>) {

    }

    override fun onFailure() {

    }

}
