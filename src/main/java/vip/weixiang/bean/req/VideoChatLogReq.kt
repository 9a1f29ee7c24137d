/*
 * Log record for an action in a video chat channel; tm defaults to 0.
 */
package vip.weixiang.bean.req

data class VideoChatLogReq(
    var channelName: String?,
    var action: String?,
    var ext: String?,
    var ext2: String? = null,
    var tm:Long = 0
) {
}
