/*
 * Event holding a selected type: TYPE_GOODS (0) by default, or TYPE_SUBSCRIBE (1).
 */
package vip.weixiang.bean.event

class PayCallbackEvent {
    companion object {
        const val TYPE_GOODS=0
        const val TYPE_SUBSCRIBE =1
    }
        /**
         * 选中的type
         */
         var type=TYPE_GOODS
}
