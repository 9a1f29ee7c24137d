/*
 * Handles an incoming-call event by forwarding it, marking the app as in a call and leaving a new
 * CallLog in the uploader singleton, which the pick-up and hang-up handlers complete and upload.
 */
package callevents;

import java.lang.reflect.Type;

import app.billing.CallLogUploader;
import commands.CommandHandler;
import vip.weixiang.base.BaseApplication;
import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.OnCallEvent;
import vip.weixiang.bean.repo.CallLog;

public final class OnCallEventHandler extends CommandHandler<OnCallEvent> {

    @Override
    public final void handle(Command<OnCallEvent> command) {
        // inCall is set while a call is on. An incoming call that arrives while it is set is
        // dropped and not passed on.
        if(!BaseApplication.Companion.getInCall()){
            super.handle(command);
            // Forwarding happens first, so an event without data still reaches the base handler
            // but sets no inCall and creates no log.
            OnCallEvent onCallEvent = command.getData();
            if(onCallEvent == null){
                return;
            }
            BaseApplication.Companion.setInCall(true);
            CallLog callLog = new CallLog();
            callLog.setUserId(onCallEvent.getFromUserId());
            callLog.setCallTime(System.currentTimeMillis());
            // false marks an incoming call; the hang-up handler reads this flag to choose the
            // unanswered status.
            callLog.setIsCallOut(false);
            callLog.setAvatar(onCallEvent.getAvatarThumbUrl());
            callLog.setNickName(onCallEvent.getNickname());
            CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog = callLog;
        }
    }

    @Override
    public final Type getCommandType() {
        return new OnCallEventTypeToken().getType();
    }
}
