/*
 * Sends the report as an add-block request through the repository.
 */
package app.shortvideo

import vip.weixiang.bean.req.user.AddBlockReq

suspend fun userReportCoroutine(viewModel: ShortVideoViewModel, req: AddBlockReq) = viewModel.repository.addBlock(req)
