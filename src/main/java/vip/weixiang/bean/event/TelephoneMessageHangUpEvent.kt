package vip.weixiang.bean.event

import vip.weixiang.bean.req.videocall.HangUpReq

/**
 * 挂断电话事件
 */
data class TelephoneMessageHangUpEvent(var req: HangUpReq)
