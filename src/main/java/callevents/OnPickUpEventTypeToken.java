/*
 * Keeps Command<OnPickUpEvent> readable at runtime despite erasure, for Gson parsing.
 */
package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.OnPickUpEvent;

public final class OnPickUpEventTypeToken extends com.google.gson.reflect.TypeToken<Command<OnPickUpEvent>> {
}
