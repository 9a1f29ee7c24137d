/*
 * Runs the guardian rank fetch through the view model's repository as a suspend call.
 */
package app.guardian.rank

import vip.weixiang.bean.req.anchor.GuardRankListReq

suspend fun guardRankListRequest(viewModel: CycleRankViewModel, req: GuardRankListReq) = viewModel.repository.guardRankList(req)
