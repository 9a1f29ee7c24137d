package app.analytics

import api.ConfigApi
import app.ui.base.ApiServiceFactory
import logging.Logger2
import vip.weixiang.bean.req.LogUpload

/**
 * Sends the queued page events (AnalyticsState.pendingEvents, newest first) to the log server in one upload,
 * then clears the flag so the next page pause starts a new upload.
 */
suspend fun uploadPageEvents() {
    try {
        val events = synchronized(AnalyticsState.pendingEvents) {
            ArrayList<Any>(AnalyticsState.pendingEvents).also { AnalyticsState.pendingEvents.clear() }
        }
        if (events.isNotEmpty()) {
            ApiServiceFactory.createService(ConfigApi::class.java)
                .uploadLiveChatLogs(listOf(LogUpload<Any>().apply { data = events }))
        }
    } catch (e: Exception) {
        Logger2.log("pv upload failed: " + e.message)
    } finally {
        AnalyticsState.flushing.set(false)
    }
}
