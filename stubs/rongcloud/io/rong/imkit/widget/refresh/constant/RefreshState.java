// Small working stand-in of RongCloud IMKit's RefreshState for this app; only the states the app reads.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState { RefreshFinish, LoadFinish }
