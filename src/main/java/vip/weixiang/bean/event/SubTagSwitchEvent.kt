/*
 * Event carrying one integer index, compared by value as a data class.
 */
package vip.weixiang.bean.event

data class SubTagSwitchEvent(
    var index: Int)
