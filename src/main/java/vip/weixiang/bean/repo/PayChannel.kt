/*
 * Pairs optional ChannelList entries with an optional Extra; both default to null.
 */
package vip.weixiang.bean.repo

data class PayChannel(
    var channelList: List<ChannelList>? = null,
    var extra: Extra? = null
)
