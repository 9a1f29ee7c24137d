/*
 * Serializes the instance with CommonUtils.getGson(); Gson uses the runtime class, so subclass
 * fields are included.
 */
package vip.weixiang.bean.event;

import vip.weixiang.utils.CommonUtils;

public class BaseEvent {
    public String toJSON() {
        return CommonUtils.getGson().toJson(this);
    }
}
