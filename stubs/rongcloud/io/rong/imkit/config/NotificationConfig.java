// Small working stand-in of RongCloud IMKit's NotificationConfig for this app (the stand-in posts no system
// notifications; it keeps the app's interceptor).
package io.rong.imkit.config;

import io.rong.imkit.notification.DefaultInterceptor;

public class NotificationConfig {
    private DefaultInterceptor interceptor = new DefaultInterceptor();

    public void setInterceptor(DefaultInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public DefaultInterceptor getInterceptor() {
        return interceptor;
    }
}
