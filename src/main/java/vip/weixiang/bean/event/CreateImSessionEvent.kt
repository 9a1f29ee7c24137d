/*
 * Event carrying a single broadcaster id string, compared by value.
 */
package vip.weixiang.bean.event

data class CreateImSessionEvent(
    var broadcasterId: String)
