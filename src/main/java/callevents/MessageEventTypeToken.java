/*
 * Keeps Command<MessageEvent> readable at runtime despite erasure, for Gson parsing.
 */
package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.MessageEvent;

public final class MessageEventTypeToken extends com.google.gson.reflect.TypeToken<Command<MessageEvent>> {
}
