/*
 * After a missed call, shows a dialog of recommended anchors on the top activity and stores it as
 * SessionHolder's session. onSuccess first dismisses and clears any dialog already held there, so
 * the new one replaces it. It then passes the full list on to userAvatarSearch.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import app.billing.SessionHolder
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.ActivityUtils
import dialog.RecommendAnchorDialog
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.RecommendAnchor

/**
 * 未接来电后 - 主播推荐
 */
class MissedCallCallback(
    private val broadcasterName: String,
    private val viewModel: MainViewModel
) : BaseViewModel.ResponseCallback<List<RecommendAnchor>> {
    override fun onSuccess(data: List<RecommendAnchor>) {
        val recommends = data
        val sessionHolder = SessionHolder.lazyInstance.value
        // 弹窗最多展示4个主播
        val mainAnchors =
            if (recommends.size > 4) recommends.subList(0, 4) else recommends

        val currentAct =
            ActivityUtils.getTopActivity() as AppCompatActivity
        sessionHolder
            .session
            ?.dismiss()
        sessionHolder
            .session = null
        currentAct
            .supportFragmentManager
            .let {
                RecommendAnchorDialog(it, broadcasterName, mainAnchors)
                    .also { dialog ->
                        dialog.show(it, RecommendAnchorDialog.TAG)
                        sessionHolder.session = dialog
                    }
            }
        // This gets the whole recommends list, not the trimmed four.
        viewModel.userAvatarSearch(recommends, false)
    }

    /**
     * Errors and failures are ignored, so no dialog appears in those cases.
     */
    override fun onError(data: BaseResponse<List<RecommendAnchor>>) {

    }

    override fun onFailure() {

    }
}
