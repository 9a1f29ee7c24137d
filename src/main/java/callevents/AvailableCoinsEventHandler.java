/*
 * Handles a coin-balance event by writing the event's coin count into the application-wide
 * balance, then passing the command to the base handler.
 */
package callevents;

import java.lang.reflect.Type;

import commands.CommandHandler;
import vip.weixiang.base.BaseApplication;
import vip.weixiang.bean.event.AvailableCoinsEvent;
import vip.weixiang.bean.event.Command;

public final class AvailableCoinsEventHandler extends CommandHandler<AvailableCoinsEvent> {

    @Override
    public final void handle(Command<AvailableCoinsEvent> command) {
        AvailableCoinsEvent availableCoinsEvent = command.getData();
        // A command without data leaves the stored balance unchanged, but it is still forwarded
        // below.
        if(null != availableCoinsEvent){
            BaseApplication.Companion.setCoinBalance(availableCoinsEvent.getCoins());
        }
        super.handle(command);
    }

    @Override
    public final Type getCommandType() {
        return new AvailableCoinsTypeToken().getType();
    }
}
