/*
 * One payment channel entry: title, icon, recommendation text, item and jump types, and
 * present-coin ratios.
 */
package vip.weixiang.bean.repo

data class ChannelList(
    var iconUrl: String,
    var itemType: Int,
    var jumpType: Int,
    var payChannel: String,
    var presentCoinRatio: Int,
    var promotionPresentCoinRatio: Int,
    var recommendReason: String,
    var title: String
)
