/*
 * Runs a content search through the channel repository with a default request.
 */
package app.matching

import vip.weixiang.bean.req.ContentSearchReq

suspend fun MatchingViewModel.contentSearch() = channelRepository
    .contentSearch(ContentSearchReq())
