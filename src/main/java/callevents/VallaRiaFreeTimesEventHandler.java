/*
 * Copies the event's free-times value into the PurchaseState singleton and then forwards the
 * command to the base handler.
 */
package callevents;

import java.lang.reflect.Type;

import app.billing.PurchaseState;
import commands.CommandHandler;
import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.VallaRiaFreeTimesEvent;

public final class VallaRiaFreeTimesEventHandler extends CommandHandler<VallaRiaFreeTimesEvent> {
    @Override
    public final void handle(Command<VallaRiaFreeTimesEvent> command) {
        VallaRiaFreeTimesEvent data = command.getData();
        // This runs before super.handle, so the state is already set by the time the base handler
        // runs.
        PurchaseState.getInstance().setStatus(data.getFreeTimes());
        super.handle(command);
    }

    @Override
    public final Type getCommandType() {
        return new VallaRiaFreeTimesTypeToken().getType();
    }
}
