/*
 * Suspend extension passing a FaqLogReq straight to goodsRepository.sendFaqLog and returning its
 * result.
 */
package app.main

import vip.weixiang.bean.req.FaqLogReq

suspend fun MainViewModel.sendAppsFlyerError(req: FaqLogReq) =
    goodsRepository.sendFaqLog(req)
