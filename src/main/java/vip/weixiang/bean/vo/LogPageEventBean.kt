/*
 * Mutable holder of three page levels and a broadcaster id, all optional.
 */
package vip.weixiang.bean.vo

import androidx.annotation.Keep

@Keep
class LogPageEventBean(
    var page: String? = null,
    var subPage: String? = null,
    var terPage: String? = null,
    var broadcasterId: String? = null
)
