/*
 * Holds one anchor's profile and call-price fields as mutable properties, with equality and
 * hashing based only on userId.
 */
package vip.weixiang.bean.repo

import java.util.Objects

class AnchorList {
    var activityTagUrl: String? = null
    var age: Int = 0
    var avatar: String? = null
    var avatarFullPath: String? = null
    var avatarMapPath: String? = null
    var callCoins: Int = 0
    var country: String? = null
    var followNum: Int = 0
    var gender: Int = 0
    var nickname: String? = null
    var status: String? = null
    var unit: String? = null
    var userId: String? = null
    var videoMapPaths: List<String>? = null

    override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that == null || javaClass != that.javaClass) return false

        // Anchors with the same userId compare equal whatever their other fields hold, and two
        // with null userId also match.
        return userId == (that as AnchorList).userId
    }

    override fun hashCode(): Int {
        return Objects.hash(userId)
    }
}
