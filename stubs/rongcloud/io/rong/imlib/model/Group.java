// Small working stand-in of RongCloud IMLib's Group for this app: the app only names the type (group chats are not used).
package io.rong.imlib.model;

public class Group {
}
