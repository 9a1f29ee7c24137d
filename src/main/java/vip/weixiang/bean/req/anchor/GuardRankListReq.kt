/*
 * Request parameters for a broadcaster's guardian ranking, with companion cycle codes WEEK, MONTH
 * and ALL numbered 1 to 3.
 */
package vip.weixiang.bean.req.anchor

class GuardRankListReq {

    companion object {
        const val WEEK = 1
        const val MONTH = 2
        const val ALL = 3
    }

    var broadcasterId: String? = null

    var guardianCycle: Int? = null

    var isRemoteImageUrl: Boolean? = null
}
