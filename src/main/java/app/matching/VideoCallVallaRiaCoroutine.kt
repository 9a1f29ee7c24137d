package app.matching

import vip.weixiang.bean.req.videocall.CallVallaRiaReq

/**
 * 视频通话-[匹配]
 */
suspend fun MatchingViewModel.videoCallVallaRia(req: CallVallaRiaReq) = userRepository.startVallaRia(req)
