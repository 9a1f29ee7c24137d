/*
 * Logs each switch of the app between foreground and background and posts an AppFrontBackEvent on
 * the default EventBus. The event carries a SwitchModeReq of 0 for foreground and 1 for
 * background.
 */
package app.ui.base;

import app.foreground.ActivityForegroundTracker;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import vip.weixiang.bean.event.AppFrontBackEvent;
import vip.weixiang.bean.req.user.SwitchModeReq;

public final class AppVisibilityListener implements ActivityForegroundTracker.ForegroundListener {


    @Override
    public final void onForeground() {
        Logger2.log("前台");
        EventBus.getDefault().post(new AppFrontBackEvent(new SwitchModeReq(0)));
    }

    @Override
    public final void onBackground() {
        Logger2.log("后台");
        EventBus.getDefault().post(new AppFrontBackEvent(new SwitchModeReq(1)));
    }
}
