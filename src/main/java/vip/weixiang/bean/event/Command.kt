package vip.weixiang.bean.event

/**
 * Envelope of a socket or IM command; only code "200" is handled.
 */
class Command<T> {
    var code: String? = null
    var data: T? = null
}
