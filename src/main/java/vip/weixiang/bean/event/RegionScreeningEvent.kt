/*
 * Event carrying one region string; the trailing comma after it is allowed.
 */
package vip.weixiang.bean.event

data class RegionScreeningEvent(
    var region: String,

)
