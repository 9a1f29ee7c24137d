/*
 * Keeps Command<OnHangUpEvent> readable at runtime despite erasure, for Gson parsing.
 */
package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.OnHangUpEvent;

public final class OnHangUpEventTypeToken extends com.google.gson.reflect.TypeToken<Command<OnHangUpEvent>> {
}
