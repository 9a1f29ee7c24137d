package vip.weixiang.bean.event

import vip.weixiang.bean.req.videocall.PickUpReq

/**
 * 接听电话事件
 */
data class TelephoneMessagePickUpEvent(var req: PickUpReq,var fromUserId:String?=null,var channelName:String?=null,var rtcToken:String?=null)
