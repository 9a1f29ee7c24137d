/*
 * Keeps Command<EstimatedHangUpTimeEvent> readable at runtime despite erasure, for Gson parsing.
 */
package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.EstimatedHangUpTimeEvent;

public final class EstimatedHangUpTimeTypeToken extends com.google.gson.reflect.TypeToken<Command<EstimatedHangUpTimeEvent>> {
}
