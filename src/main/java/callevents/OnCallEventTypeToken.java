/*
 * Keeps Command<OnCallEvent> readable at runtime despite erasure, for Gson parsing.
 */
package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.OnCallEvent;

public final class OnCallEventTypeToken extends com.google.gson.reflect.TypeToken<Command<OnCallEvent>> {
}
