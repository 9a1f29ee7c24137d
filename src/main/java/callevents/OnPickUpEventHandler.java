/*
 * Marks a call as answered: forwards the command, sets inCall and, if the uploader singleton holds
 * a CallLog, records the pick-up time and status 1.
 */
package callevents;

import java.lang.reflect.Type;

import app.billing.CallLogUploader;
import commands.CommandHandler;
import vip.weixiang.base.BaseApplication;
import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.OnPickUpEvent;
import vip.weixiang.bean.repo.CallLog;

public final class OnPickUpEventHandler extends CommandHandler<OnPickUpEvent> {
    @Override
    public final void handle(Command<OnPickUpEvent> command) {
        super.handle(command);
        BaseApplication.Companion.setInCall(true);
        CallLogUploader callLogUploader = CallLogUploader.CallLogUploaderHolder.INSTANCE;
        CallLog callLog = callLogUploader.callLog;
        if(callLog != null){
            // A nonzero pick-up time stops the hang-up handler from replacing status 1 with an
            // unanswered status.
            callLog.setPickUpTime(System.currentTimeMillis());
            callLog.setCallStatus(1);
        }
    }
    @Override
    public final Type getCommandType() {
        return new OnPickUpEventTypeToken().getType();
    }
}
