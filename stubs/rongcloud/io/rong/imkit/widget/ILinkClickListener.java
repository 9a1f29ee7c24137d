// Small working stand-in of RongCloud IMKit's ILinkClickListener for this app: true means the link was handled.
package io.rong.imkit.widget;

public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
