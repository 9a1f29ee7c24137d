/*
 * Event object holding one mutable text content, compared by value.
 */
package vip.weixiang.bean.event

data class AbnormalCallCompensationEvent(
    var content: String)
