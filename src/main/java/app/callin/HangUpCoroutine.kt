/*
 * Suspends on the repository's hang-up call and returns its result.
 */
package app.callin

import vip.weixiang.bean.req.videocall.HangUpReq

suspend fun hangUpCoroutine(viewModel: CallInViewModel, req: HangUpReq) = viewModel.repository.hangUp(req)
