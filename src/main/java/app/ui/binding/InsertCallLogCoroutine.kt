/*
 * Sends a call result to the video call API and returns its response.
 */
package app.ui.binding

import api.VideoCallApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.videocall.CallResultReq

suspend fun insertCallLog(
    request: CallResultReq
) = ApiServiceFactory.createService(VideoCallApi::class.java).getCallResult(request)
