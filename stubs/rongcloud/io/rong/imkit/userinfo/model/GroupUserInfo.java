// Small working stand-in of RongCloud IMKit's GroupUserInfo for this app: the app only names the type (group chats
// are not used).
package io.rong.imkit.userinfo.model;

public class GroupUserInfo {
}
