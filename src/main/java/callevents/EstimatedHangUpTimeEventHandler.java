/*
 * Adds no handling of its own, only supplying Command<EstimatedHangUpTimeEvent> as the type to
 * parse.
 */
package callevents;

import java.lang.reflect.Type;

import commands.CommandHandler;

public final class EstimatedHangUpTimeEventHandler extends CommandHandler {
    @Override
    public final Type getCommandType() {
        return new EstimatedHangUpTimeTypeToken().getType();
    }
}
