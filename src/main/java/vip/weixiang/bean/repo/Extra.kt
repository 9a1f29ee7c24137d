/*
 * Holds a chosen channel plus popout settings: a show flag, jump and picture URLs, content lines
 * and an integer type.
 */
package vip.weixiang.bean.repo

data class Extra(
    var chooseChannel: String,
    var isShowTppPopout: Boolean,
    var tppJumpUrl: String,
    var tppPicUrl: String,
    var tppPopoutContent: List<String>,
    var tppPopoutType: Int
)
