/*
 * Describes a log upload payload for Gson serialization: a list of entries of generic type T,
 * wrapped with device, locale, app and user context fields. Each @SerializedName maps a camelCase
 * property to its snake_case JSON key.
 */
package vip.weixiang.bean.req

import com.google.gson.annotations.SerializedName

class LogUpload<T> {

    var country: String? = null

    @SerializedName("platform_ver")
    var platformVer: Int? = null

    @SerializedName("android_id")
    var androidId: String? = null

    /**
     * Defaults to "common" unless the caller sets another value.
     */
    @SerializedName("client_type")
    var clientType: String = "common"

    @SerializedName("bizver")
    var bizVer: String = ""

    var platform: String? = null

    @SerializedName("sec_id")
    var secId: Long? = null
    var ver: String? = null

    var subtype: String? = null

    /**
     * The entry type comes from the class parameter T.
     */
    var data: List<T>? = null

    var behavior: String? = null

    @SerializedName("is_anchor")
    var isAnchor: Boolean? = null

    @SerializedName("utm_source")
    var utmSource: String? = null

    var model: String? = null

    var tm: Long? = null

    @SerializedName("lan_id")
    var lanId: String? = null

    @SerializedName("is_in_bg")
    var isInBg: Boolean? = null

    @SerializedName("log_type")
    var logType: String? = null

    var pkg: String? = null
    @SerializedName("sys_lan")
    var sysLan: String? = null
    @SerializedName("user_id")
    var userId: String? = null
}
