package app.ui.binding

import vip.weixiang.bean.repo.CallLog

/**
 * Fits the onError slot of httpRequest; every failure becomes a null call log.
 */
class LogMessageCallback(private val onLog : (CallLog?) -> Unit) : (String, Int) -> Unit {
    /**
     * 忽略错误信息和错误码，以空的通话记录回调。
     *
     * @param msg 错误信息。
     * @param code 错误码。
     */
    override fun invoke(msg: String, code: Int) = onLog(null)
}
