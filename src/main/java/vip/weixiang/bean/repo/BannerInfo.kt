package vip.weixiang.bean.repo

/**
 * banner 数据类
 */
data class BannerInfo(
    var bizType: String? = null,
    var isFirstLottery: Boolean = false,
    var jumpUrl: String? = null,
    var pic: String? = null,
    var type: Int = 0
)
