/*
 * Logs the request's call source under the tag TAG-kk, then sends the CreateChannelReq through a
 * VideoCallApi service built by ApiServiceFactory and returns its response.
 */
package callout

import android.util.Log
import api.VideoCallApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CreateChannelResult
import vip.weixiang.bean.req.videocall.CreateChannelReq

// Request block of CallOutViewModel.createChannel
suspend fun createChannelJob(req: CreateChannelReq): BaseResponse<CreateChannelResult> {
    Log.d("TAG-kk", "createChannel: ${req.getCallSource()}")
    return ApiServiceFactory.createService(VideoCallApi::class.java).createChannel(req)
}
