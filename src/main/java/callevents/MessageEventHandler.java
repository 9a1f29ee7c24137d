/*
 * Only supplies Command<MessageEvent> as the parse type; all handling is inherited from the base
 * handler.
 */
package callevents;

import java.lang.reflect.Type;

import commands.CommandHandler;

public final class MessageEventHandler extends CommandHandler {
    @Override
    public final Type getCommandType() {
        return new MessageEventTypeToken().getType();
    }
}
