/*
 * Turns the choices made in an anchor's action dialog into user requests through the activity's
 * view model. Each handler reads the target user id from the activity and builds its request;
 * report and block share the AddBlockReq type and differ by complainCategory. Follow and block act
 * as toggles driven by the activity's isFollowing and isBlocked flags. Report, unfollow, block and
 * unblock results go to separate LiveData fields, while following goes through addFriend.
 */
package vip.weixiang.ui.anchorInfo

import anchorinfo.addBlockCoroutine
import anchorinfo.removeBlock
import anchorinfo.unFriend
import anchorinfo.userReport
import dialog.ActionsDialog
import vip.weixiang.bean.req.user.AddBlockReq
import vip.weixiang.bean.req.user.RemoveBlockReq
import vip.weixiang.bean.req.user.UnFriendReq

internal class AnchorActionListener(private val activity: AnchorInfoActivity) : ActionsDialog.ActionsListener {
    override fun onReport(item: String) {
        val viewModel = activity.viewModel
        // userId must already be set on the activity; a null value throws here, and the same holds
        // in every other handler.
        val userId = activity.userId!!
        val request = AddBlockReq().apply {
            complainCategory = "Report"
            broadcasterId = userId
            complainSub = item
        }
        viewModel.request({ userReport(request) }, viewModel.reportResult)
    }

    override fun onFollow() {
        if (activity.isFollowing) {
            val viewModel = activity.viewModel
            viewModel.request(
                { unFriend(UnFriendReq().also {
                    it.followUserId = activity.userId!!
                }) }, viewModel.unfollowResult
            )
        } else {
            val viewModel = activity.viewModel
            viewModel.addFriend(activity.userId!!)
        }
    }

    override fun onBlock() {
        // The current flag picks the direction: a blocked user is unblocked with removeBlock, any
        // other user gets a request with category "Block".
        if (activity.isBlocked) {
            val viewModel = activity.viewModel
            viewModel.request(
                { removeBlock(RemoveBlockReq().also {
                    it.blockUserId = activity.userId!!
                }) }, viewModel.unblockResult
            )
        } else {
            val viewModel = activity.viewModel
            val request = AddBlockReq().apply {
                complainCategory = "Block"
                broadcasterId = activity.userId!!
            }
            viewModel.request({ addBlockCoroutine(viewModel, request) }, viewModel.blockResult)
        }
    }
}
