// Small working stand-in of RongCloud IMKit's MessageItemProviderConfig for this app: how a message row is laid out.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showContentBubble = true;
}
