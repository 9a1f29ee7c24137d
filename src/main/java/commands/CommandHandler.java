package commands;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import vip.weixiang.bean.event.Command;

/**
 * Handles one socket or IM command (see app.billing.CommandDispatcher): by default its payload is posted on EventBus
 * for the screens that wait for it.
 */
public abstract class CommandHandler<E> {

    public void handle(Command<E> command) {
        E data = command.getData();
        if (data != null) {
            EventBus.getDefault().post(data);
        }
    }

    /** The full Command type the message is parsed into. */
    public abstract Type getCommandType();
}
