/*
 * Runs one of several UI actions chosen by kind, with arg1 and arg2 cast to the types that branch
 * expects; a mismatch throws ClassCastException only when run() executes. Kinds 3 and 4 refresh a
 * banner or a message's text, and 5 rewrites a message's extra before asking IMCenter to refresh
 * it. Kind 6 opens a payment URL from ConsumptionActivity, and any other kind launches
 * VideoChatActivity from MatchingActivity.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.zhpan.bannerview.BannerViewPager

import io.rong.imkit.IMCenter
import io.rong.imkit.model.UiMessage
import io.rong.imlib.model.Message

import org.greenrobot.eventbus.EventBus

import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.matching.MatchingActivity
import vip.weixiang.ui.videoChat.VideoChatActivity
import vip.weixiang.ui.webView.WebViewActivity

/**
 * 按 kind 分派执行的 Runnable，arg1、arg2 为各分支所需的参数
 */
class TaskRunnable(val kind: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when(kind){
            // A null banner skips the refresh entirely.
            3 -> {
                (arg1 as BannerViewPager<Any?>?)?.refreshData(arg2 as MutableList<Any?>?)
            }
            4 -> {
                (arg1 as TextView).setText((arg2 as UiMessage?)?.contentSpannable)
            }
            // With a null message the extra is not set, but refreshMessage is still called with
            // null.
            5 -> {
                val message = arg1 as Message?
                val extra = arg2 as String?
                message?.extra = extra
                IMCenter.getInstance().refreshMessage(message)
            }
            6 -> {
                (arg1 as ConsumptionActivity).apply {
                    val url = arg2 as String
                    // A null payment means nothing opens; jumpType 0 uses the in-app
                    // WebViewActivity, and any other value hands the URL to an external
                    // ACTION_VIEW handler.
                    payment?.also { _payment ->
                        if (_payment.jumpType == 0) {
                            ActivityUtils.startActivity(Intent(
                                this, WebViewActivity::class.java
                            ).apply {
                                putExtra("title", "")
                                putExtra("url", url)
                                putExtra("isClose", true)
                                putExtra("_pageName", "web_view_pay")
                            })
                        } else {
                            try {
                                val uri = Uri.parse(url)
                                // If no installed app handles the URI, the exception is printed
                                // and nothing else happens.
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            else -> {
                (arg1 as MatchingActivity).run {
                    val userDetail = arg2 as UserDetail
                    // The return leaves run() entirely, so the calls below are skipped as
                    // well.
                    if (isHangingUpActively) return  //如果挂断被请求，就不要打开VideoChatActivity

                    // Unregisters only when registered, so this activity stops receiving EventBus
                    // events before the call screen opens.
                    if (EventBus.getDefault().isRegistered(this@run)) {
                        EventBus.getDefault().unregister(this)
                    }
                    val userId = userDetail.userId
                    // The channel name and token are read when the task runs, not when it was
                    // built.
                    val channelName = this.channelName
                    val rtcToken = this.rtcToken
                    ActivityUtils.startActivity(
                        Intent(
                            this, VideoChatActivity::class.java
                        ).apply {
                            putExtra("userId", userId)
                            putExtra("channelName", channelName)
                            putExtra("rtcToken", rtcToken)
                            putExtra("isMatchCall", true)
                        }
                    )
                }
            }
        }
    }
}
