/*
 * Suspend function object that uploads the video chat log request through a new banner repository
 * each time it is invoked.
 */
package app.main

import app.upload.BannerRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.VideoChatLogReq

class VideoChatLogUploadJob(
    private val viewModel: MainViewModel,
    private val `$req`: VideoChatLogReq
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> =
        BannerRepository().uploadVideoChatLog(`$req`)
}
