/*
 * Forwards a hang-up request to the user repository and returns its result.
 */
package app.matching

import vip.weixiang.bean.req.videocall.HangUpReq

suspend fun MatchingViewModel.hangUp(request: HangUpReq) = userRepository.hangUp(request)
