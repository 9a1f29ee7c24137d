/*
 * Suspends on the repository's pick-up call and returns its result.
 */
package app.callin

import vip.weixiang.bean.req.videocall.PickUpReq

suspend fun pickUpCoroutine(viewModel: CallInViewModel, req: PickUpReq) = viewModel.repository.pickUp(req)
