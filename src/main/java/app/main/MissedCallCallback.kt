package app.main

import androidx.appcompat.app.AppCompatActivity
import app.billing.SessionHolder
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.ActivityUtils
import dialog.RecommendAnchorDialog
import vip.weixiang.base.BaseResponse

/**
 * 未接来电后 - 主播推荐
 */
class MissedCallCallback(
    private val broadcasterName: String,
    private val viewModel: MainViewModel
) : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        // A non-List payload throws ClassCastException here.
        val recommends = data as List<*>
        val sessionHolder = SessionHolder.instance
        // 弹窗最多展示4个主播
        val mainAnchors =
            if (recommends.size > 4) recommends.subList(0, 4) else recommends

        // Throws if there is no top activity or it is not an AppCompatActivity.
        val currentAct =
            ActivityUtils.getTopActivity() as AppCompatActivity
        // Any earlier session dialog is closed first, so the holder keeps only one.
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
                        dialog.show(dialog.manager, RecommendAnchorDialog.TAG)
                        // Stored so the next missed call can dismiss it.
                        sessionHolder.session = dialog
                    }
            }
        // Gets the full list, not just the four shown.
        viewModel.searchRecommendAvatars(recommends, false)
    }

    override fun onError(data: BaseResponse<Any>) {

    }

    override fun onFailure() {

    }
}
