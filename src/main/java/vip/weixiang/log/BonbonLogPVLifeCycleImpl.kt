/*
 * Records page-view timing for the page whose entry is stored under pageKey in
 * PageEventLogger.pageEvents, driven by the lifecycle owner it observes. onResume stamps
 * startTime, and onPause measures from it. onPause then builds a "pv" PageEventBean that copies
 * the page, sub-page, ter-page and broadcaster fields and puts it at the front of
 * AnalyticsState.pendingEvents. If AnalyticsState.flushing is false, it sets the flag and starts
 * uploadPageEvents on GlobalScope; otherwise it only logs the queue size. Both callbacks return
 * early when pageKey has no entry.
 */
package vip.weixiang.log

import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.analytics.AnalyticsState
import app.analytics.PageEventLogger
import app.analytics.uploadPageEvents
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import vip.weixiang.bean.req.PageEventBean
import vip.weixiang.bean.vo.LogPageEventBean

/**
 * 页面pv观察者
 */
class BonbonLogPVLifeCycleImpl(val pageKey: Any) : DefaultLifecycleObserver {
    /**
     * 页面开始显示的时间
     */
    var startTime: Long = 0L


    fun c() {}
    fun e() {}
    override fun onResume(owner: LifecycleOwner) {
        val bean = PageEventLogger.pageEvents[pageKey] as LogPageEventBean? ?: return
        startTime = System.currentTimeMillis()
        PageEventLogger.logEvent("onResume  ${bean.page}")

    }

    override fun onPause(owner: LifecycleOwner) {
        val bean = PageEventLogger.pageEvents[pageKey] as LogPageEventBean? ?: return
        PageEventLogger.logEvent("onPause  ${bean.page}")
        // The duration runs from the startTime set in onResume. For example, a start at 1000 ms and a
        // pause at 4500 ms gives 3500.
        val duration = System.currentTimeMillis() - startTime
        val pageEvent = PageEventBean()
        pageEvent.event = "pv"
        pageEvent.page = bean.page
        pageEvent.duration = duration
        pageEvent.subPage = bean.subPage
        pageEvent.terPage = bean.terPage
        pageEvent.broadcasterId = bean.broadcasterId
        pageEvent.tm = System.currentTimeMillis()
        // Only events with a non-empty page and a positive duration are queued; a zero-millisecond
        // visit is dropped.
        if (!TextUtils.isEmpty(pageEvent.page) && pageEvent.duration > 0L) {
            val pendingEvents = AnalyticsState.pendingEvents
            // Index 0 puts the newest event first in the shared pending list.
            pendingEvents.add(0, pageEvent)
            if (AnalyticsState.flushing.get()) {
                PageEventLogger.logEvent("pv -- \u6b63\u5728\u4e0a\u4f20 ${pendingEvents.size}")
            } else {
                // 没有上传任务时启动一个
                AnalyticsState.flushing.set(true)
                GlobalScope.launch { uploadPageEvents() }
            }
        }
    }

    fun onStop() {}
    fun f() {}
}
