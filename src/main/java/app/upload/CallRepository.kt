/*
 * Suspend wrappers that pass each call request unchanged to VideoCallApi, which they get through
 * createService on every call. reportEvent is the exception: it takes no argument and goes to
 * UserApi instead.
 */
package app.upload

import api.UserApi
import api.VideoCallApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.videocall.CallResultReq
import vip.weixiang.bean.req.videocall.CallVallaRiaReq
import vip.weixiang.bean.req.videocall.HangUpReq
import vip.weixiang.bean.req.videocall.PickUpReq

/**
 * Video-call requests: pick-up, hang-up, random match, call result and the heartbeat.
 */
class CallRepository : ApiServiceFactory() {

    suspend fun hangUp(req: HangUpReq) = createService(VideoCallApi::class.java).hangUp(req)

    suspend fun pickUp(req: PickUpReq) = createService(VideoCallApi::class.java).pickUp(req)

    suspend fun startVallaRia(req: CallVallaRiaReq) = createService(VideoCallApi::class.java).startVallaRia(req)

    suspend fun getCallResult(req: CallResultReq) = createService(VideoCallApi::class.java).getCallResult(req)

    suspend fun reportEvent() = createService(UserApi::class.java).reportEvent()
}
