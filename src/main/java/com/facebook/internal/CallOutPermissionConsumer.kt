package com.facebook.internal

import android.app.Activity
import androidx.core.util.Consumer
import permission.PermissionResult
import vip.weixiang.ui.callOut.CallOutActivity

/**
 * The answer to the microphone and camera request before a call out (kind 3): once both are
 * granted, the call screen opens for [userId] with [callSource].
 */
class CallOutPermissionConsumer(private val callSource: Int, private val kind: Int, private val activity: Activity, private val userId: String) : Consumer<PermissionResult> {
    override fun accept(result: PermissionResult) {
        if (result.granted) CallOutActivity.start(activity, userId, callSource)
    }
}
