package vip.weixiang.ui.anchorInfo

import anchorinfo.AddBlockCoroutine
import anchorinfo.RemoveBlockCoroutine
import anchorinfo.UnFriendCoroutine
import anchorinfo.UserReportCoroutine
import app.ui.base.request
import dialog.ActionsDialog
import vip.weixiang.bean.req.user.AddBlockReq
import vip.weixiang.bean.req.user.RemoveBlockReq
import vip.weixiang.bean.req.user.UnFriendReq

/**
 * Routes each action chosen in the actions dialog to a request on the activity's view model. Every
 * branch requires activity.userId to be set, otherwise the !! throws.
 */
internal class AnchorActionListener(private val activity: AnchorInfoActivity) : ActionsDialog.ActionsListener {
    override fun onReport(item: String) {
        val viewModel = activity.getViewModel()
        val userId = activity.userId!!
        val request = AddBlockReq().apply {
            // A report reuses the block request type, told apart by this category, and carries the
            // chosen reason as complainSub.
            complainCategory = "Report"
            broadcasterId = userId
            complainSub = item
        }
        viewModel.request(UserReportCoroutine(viewModel, request, null), viewModel.reportResult)
    }

    override fun onFollow() {
        if (activity.isVipCall) {
            val viewModel = activity.getViewModel()
            viewModel.request(
                UnFriendCoroutine(viewModel, UnFriendReq().also {
                    it.followUserId = activity.userId!!
                }, null), viewModel.blockResult
            )
        } else {
            val viewModel = activity.getViewModel()
            viewModel.addFriend(activity.userId!!)
        }
    }

    override fun onBlock() {
        if (activity.isVideoCall) {
            val viewModel = activity.getViewModel()
            viewModel.request(
                RemoveBlockCoroutine(viewModel, RemoveBlockReq().also {
                    it.blockUserId = activity.userId!!
                }, null), viewModel.unblockResult
            )
        } else {
            val viewModel = activity.getViewModel()
            val request = AddBlockReq().apply {
                // Blocking sends the same request type as a report, with no complainSub set.
                complainCategory = "Block"
                broadcasterId = activity.userId!!
            }
            viewModel.request(AddBlockCoroutine(viewModel, request, null), viewModel.followResult)
        }
    }
}
