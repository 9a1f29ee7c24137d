/*
 * Captures the generic type Command<AvailableCoinsEvent> so Gson can parse it at runtime.
 */
package callevents;

import vip.weixiang.bean.event.AvailableCoinsEvent;
import vip.weixiang.bean.event.Command;

public final class AvailableCoinsTypeToken extends com.google.gson.reflect.TypeToken<Command<AvailableCoinsEvent>> {
}
