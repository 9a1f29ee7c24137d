/*
 * Saves the pending call log locally and, when a channel name is given, reports the call result to
 * the server on an IO coroutine. On the reply path, CallLogDeleter writes a log into the same DAO.
 * The pending log lives in callLog and is cleared after each upload, so a second call without a
 * new log does nothing.
 */
package app.billing

import android.text.TextUtils
import app.ui.binding.EmptyUnitActionA
import app.ui.binding.EmptyUnitActionB
import app.ui.binding.HangUpCallback
import app.ui.binding.LogMessageCallback
import app.ui.binding.httpRequest
import app.ui.binding.insertCallLog
import cache.greendao.CallLogDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CallLog
import vip.weixiang.bean.req.videocall.CallResultReq
import vip.weixiang.utils.CommonUtils

class CallLogUploader {
    @JvmField var callLog: CallLog? = null

    fun uploadCallResult(channelName: String?) {
        // The field is read into a local so that it can be reset at the end while the work below
        // keeps using this log.
        val log = callLog
        if (log != null) {
            val callLogDao = DataModule.Holder.INSTANCE.getDataService().callLogDao
            log.localUserId = UserManager.Holder.INSTANCE.getUserId2()
            callLogDao.insertOrReplace(log)
            // A null or empty channel name keeps only the local save, and no request is sent.
            if (!TextUtils.isEmpty(channelName)) {
                val req = CallResultReq()
                req.channelName = channelName
                // Copy the call log through a JSON round trip
                val logCopy = try {
                    val json = CommonUtils.getGson()!!.toJson(log)
                    CommonUtils.getGson()!!.fromJson(json, CallLog::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When serialization throws, the copy is null, and that null is what
                    // HangUpCallback receives.
                    null
                }
                val saver = CallLogDeleter(callLogDao)
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    httpRequest(
                        this,
                        EmptyUnitActionA.INSTANCE,
                        { @Suppress("UNCHECKED_CAST") (insertCallLog(req) as BaseResponse<Any>) },
                        HangUpCallback(saver, logCopy),
                        LogMessageCallback(saver),
                        EmptyUnitActionB.INSTANCE
                    )
                }
            }
            // Cleared whether or not a request was sent, so each assigned log is uploaded at most
            // once.
            callLog = null
        }
    }

    /**
     * Holds the single shared uploader, created when the holder class is loaded.
     */
    class CallLogUploaderHolder {
        companion object {
            @JvmField
            val INSTANCE = CallLogUploader()
        }
    }

    // Stores the log as the server returned it (insertOrReplace keeps one row per logId).
    class CallLogDeleter(private val dao: CallLogDao) : (CallLog?) -> Unit {
        override fun invoke(log: CallLog?) {
            // A null log is ignored.
            if (log != null) {
                dao.insertOrReplace(log)
            }
        }
    }
}
