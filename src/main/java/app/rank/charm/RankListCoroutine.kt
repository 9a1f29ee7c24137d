/*
 * Fetches rank list data for CharmViewModel through a freshly created AnchorApi service.
 */
package app.rank.charm

import app.ui.base.ApiServiceFactory
import api.AnchorApi
import vip.weixiang.bean.req.anchor.RankListReq

// 通过主播接口请求排行榜数据
suspend fun CharmViewModel.rankList(reqVo: RankListReq) =
    repository.let {
        ApiServiceFactory.createService(AnchorApi::class.java).getRankList(reqVo)
    }
