/*
 * Ends a call: forwards the command, clears inCall and, when the uploader singleton holds a
 * CallLog, stamps its hang-up time and uploads it with the event's channel name.
 */
package callevents;

import java.lang.reflect.Type;

import app.billing.CallLogUploader;
import commands.CommandHandler;
import vip.weixiang.base.BaseApplication;
import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.OnHangUpEvent;
import vip.weixiang.bean.repo.CallLog;

public final class OnHangUpEventHandler extends CommandHandler<OnHangUpEvent> {
    @Override
    public final void handle(Command<OnHangUpEvent> command) {
        super.handle(command);
        BaseApplication.Companion.setInCall(false);
        CallLogUploader callLogUploader = CallLogUploader.CallLogUploaderHolder.INSTANCE;
        CallLog callLog = callLogUploader.callLog;
        if(callLog != null){
            callLog.setHangUpTime(System.currentTimeMillis());
            // A pick-up time still at 0 means no pick-up was recorded for this log, so the status
            // becomes 6 if outgoing and 4 if incoming.
            if(callLog.getPickUpTime() == 0){
                callLog.setCallStatus(callLog.getIsCallOut() ? 6 : 4);
            }
            //上传
            callLogUploader.uploadCallResult(null == command.getData() ? null : command.getData().getChannelName());
        }
    }

    @Override
    public final Type getCommandType() {
        return new OnHangUpEventTypeToken().getType();
    }
}
