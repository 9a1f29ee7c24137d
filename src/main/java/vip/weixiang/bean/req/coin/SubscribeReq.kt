/*
 * Subscription request body whose payChannel defaults to "GP" unless overridden.
 */
package vip.weixiang.bean.req.coin

data class SubscribeReq(var payChannel:String = "GP") {
}
