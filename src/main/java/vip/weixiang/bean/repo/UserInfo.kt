/*
 * Wraps a User with its token and first-registration flag; all three are required constructor
 * arguments.
 */
package vip.weixiang.bean.repo

data class UserInfo(
    var isFirstRegister: Boolean,
    var token: String,
    var userInfo: User
)
