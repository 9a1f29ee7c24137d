package vip.weixiang.bean.event

import vip.weixiang.bean.req.VideoChatLogReq

/**
 * 视频通话日志上传事件
 */
data class TelephoneMessageLogUploadEvent(var req: VideoChatLogReq)
