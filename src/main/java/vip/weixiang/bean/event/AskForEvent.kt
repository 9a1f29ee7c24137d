package vip.weixiang.bean.event

/**
 * content holds the asked-for gift as JSON.
 */
class AskForEvent(var content: String? = null)
