package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.VallaRiaFreeTimesEvent;

/**
 * Subclassed so Command<VallaRiaFreeTimesEvent> survives erasure and can be read at runtime.
 */
public final class VallaRiaFreeTimesTypeToken extends com.google.gson.reflect.TypeToken<Command<VallaRiaFreeTimesEvent>> {
}
