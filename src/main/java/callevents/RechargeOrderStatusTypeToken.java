/*
 * Keeps Command<RechargeOrderStatusEvent> readable at runtime despite erasure, for Gson parsing.
 */
package callevents;

import vip.weixiang.bean.event.Command;
import vip.weixiang.bean.event.RechargeOrderStatusEvent;

public final class RechargeOrderStatusTypeToken extends com.google.gson.reflect.TypeToken<Command<RechargeOrderStatusEvent>> {
}
