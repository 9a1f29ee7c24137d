package vip.weixiang.bean.event

/**
 * 未读消息数事件
 */
class UnReadMessageEvent(var unReadCount:Int=0)
