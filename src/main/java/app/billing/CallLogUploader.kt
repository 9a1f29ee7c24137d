package app.billing

import android.text.TextUtils
import app.ui.binding.EmptyUnitActionA
import app.ui.binding.EmptyUnitActionB
import app.ui.binding.HangUpCallback
import app.ui.binding.HttpRequestCoroutine
import app.ui.binding.InsertCallLogCoroutine
import app.ui.binding.LogMessageCallback
import cache.greendao.CallLogDao
import vip.weixiang.bean.repo.CallLog
import vip.weixiang.bean.req.videocall.CallResultReq

class CallLogUploader {
    var callLog: CallLog? = null

    fun uploadCallResult(channelName: String?) {
        val log = callLog
        if (log != null) {
            val callLogDao = DataModule.Holder.getDataService().callLogDao
            // The log is stamped with the current user before it reaches the DAO.
            log.localUserId = UserManager.Holder.getUserId2()
            callLogDao.d(log)
            // A null or empty channel name skips the server upload, but the DAO call above and the
            // clearing below still happen.
            if (!TextUtils.isEmpty(channelName)) {
                val req = CallResultReq()
                req.channelName = channelName
                // Copy the call log through a JSON round trip
                val logCopy = try {
                    val json = p2.l_2.a().g(log)
                    p2.l_2.a().c(json, CallLog::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val saver = CallLogDeleter(callLogDao)
                sd.d_2.e(
                    vd.d_2(sd.i1_2(null).plus(vd.l_2.a)),
                    null,
                    HttpRequestCoroutine(
                        EmptyUnitActionA,
                        InsertCallLogCoroutine(req),
                        HangUpCallback(saver, logCopy),
                        LogMessageCallback(saver),
                        EmptyUnitActionB
                    ),
                    3
                )
            }
            // Cleared whenever a log was present, so each log goes through this at most once.
            callLog = null
        }
    }

    object CallLogUploaderHolder {
        val INSTANCE = CallLogUploader()
    }

    class CallLogDeleter(private val dao: CallLogDao) : Function1<CallLog?, Any> {
        override fun invoke(log: CallLog?): Any {
            // A null log is ignored; Unit is returned either way.
            if (log != null) {
                dao.d(log)
            }
            return kotlin.Unit
        }
    }
}
