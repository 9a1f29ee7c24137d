package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.MessageEvent;

/**
 * Keeps the generic Command<MessageEvent> type readable at runtime for the handler.
 */
public final class MessageEventTypeToken extends o8.d_2<Command<MessageEvent>> {
}
