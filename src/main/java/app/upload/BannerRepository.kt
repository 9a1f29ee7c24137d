/*
 * Every method gets the ConfigApi service through createService and suspends on a single request.
 * The five log methods all go through uploadLog, while AppsFlyer events and content search call
 * their own endpoints with the request as given.
 */
package app.upload

import api.ConfigApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.bean.req.CameraSwitchLogReq
import vip.weixiang.bean.req.ContentSearchReq
import vip.weixiang.bean.req.FaqLogReq
import vip.weixiang.bean.req.LogUpload
import vip.weixiang.bean.req.SendAppsFlyerReq
import vip.weixiang.bean.req.VideoChatLogReq

/**
 * Log uploads, AppsFlyer events and content search. Logs go to the log server one entry per upload.
 */
class BannerRepository : ApiServiceFactory() {

    /**
     * The entry is wrapped twice: sendFaqLog(req), for example, sends [LogUpload(data = [req])] to
     * uploadLiveChatLogs, which is a one-item batch holding a one-item log, whatever kind of log
     * it is.
     */
    private suspend fun uploadLog(entry: Any) =
        createService(ConfigApi::class.java).uploadLiveChatLogs(listOf(LogUpload<Any>().apply { data = listOf(entry) }))

    suspend fun uploadVideoChatLog(req: VideoChatLogReq) = uploadLog(req)

    suspend fun uploadChatLog(req: VideoChatLogReq) = uploadLog(req)

    suspend fun uploadBuyGoodsLog(req: BuyGoodsLogReq) = uploadLog(req)

    suspend fun sendFaqLog(req: FaqLogReq) = uploadLog(req)

    suspend fun sendAppsFlyerEvent(req: SendAppsFlyerReq) = createService(ConfigApi::class.java).sendAppsFlyerEvent(req)

    suspend fun contentSearch(req: ContentSearchReq) = createService(ConfigApi::class.java).searchContent(req)

    suspend fun uploadCameraLog(req: CameraSwitchLogReq) = uploadLog(req)
}
