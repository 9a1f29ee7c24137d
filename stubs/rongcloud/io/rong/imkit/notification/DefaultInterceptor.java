// Small working stand-in of RongCloud IMKit's DefaultInterceptor for this app; only the members the app calls.
package io.rong.imkit.notification;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    /** True keeps the message from being notified. */
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }
}
