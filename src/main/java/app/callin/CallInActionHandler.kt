/*
 * Turns call-state events on the incoming-call screen into actions. Picking up sends a pick-up
 * request for the event's channel through the screen's view model and reports the result to
 * PickUpCallback. Hanging up calls CallInActivity.sendHangUp with code 1.
 */
package app.callin

import callevents.CallStateListener
import vip.weixiang.bean.req.videocall.PickUpReq
import vip.weixiang.ui.callIn.CallInActivity

class CallInActionHandler(val activity: CallInActivity) : CallStateListener {
    override fun onPickUp() {
        val channelId = activity.mEvent.channelName
        val req = PickUpReq()
        req.channelName = channelId
        val viewModel = activity.viewModel
        viewModel.request({
            pickUpCoroutine(viewModel, req)
        }, viewModel.errorLiveData, PickUpCallback())
    }

    override fun onHangUp() {
        CallInActivity.sendHangUp(activity, 1)
    }
}
