package vip.weixiang.bean.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * T is the element type of data; each upload carries a list of such entries.
 */
class LogUpload<T> {

    var country: String? = null

    @b_2("platform_ver")
    var platformVer: Int? = null

    @b_2("android_id")
    var androidId: String? = null

    @b_2("client_type")
    var clientType: String = "common"

    @b_2("bizver")
    var bizVer: String = ""

    var platform: String? = null

    @b_2("sec_id")
    var secId: Long? = null
    var ver: String? = null

    var subtype: String? = null

    var data: List<T>? = null

    var behavior: String? = null

    @b_2("is_anchor")
    var isAnchor: Boolean? = null

    @b_2("utm_source")
    var utmSource: String? = null

    var model: String? = null

    var tm: Long? = null

    @b_2("lan_id")
    var lanId: String? = null

    @b_2("is_in_bg")
    var isInBg: Boolean? = null

    @b_2("log_type")
    var logType: String? = null

    var pkg: String? = null
    @b_2("sys_lan")
    var sysLan: String? = null
    @b_2("user_id")
    var userId: String? = null
}
