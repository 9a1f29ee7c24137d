/*
 * Holds guide content, icon, package names, invite code, iOS app id, reward coins, source and URL.
 */
package vip.weixiang.bean.repo

import com.google.gson.annotations.SerializedName

/**
 * Strings default to null and counts to zero; Gson reads the JSON key pkgname into pkgName.
 */
data class StrongGuide(
    var content: String? = null,
    var inIcon: String? = null,
    var inPkgName: String? = null,
    var inviteCode: String? = null,
    var iosAppId: String? = null,
    @field:SerializedName("pkgname")
    var pkgName: String? = null,
    var rewardCoins: Int = 0,
    var source: Int = 0,
    var url: String? = null
)
