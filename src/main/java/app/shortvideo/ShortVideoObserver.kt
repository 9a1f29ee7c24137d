/*
 * Handles LiveData results for the short video screen by type. Type 0 receives an online-state
 * string; for "Online" or "Available" it makes the video frame clickable and gives it the call
 * background. Other types show a report-success toast.
 */
package app.shortvideo

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.innerchat.android.R
import vip.weixiang.ui.shortVideo.ShortVideoActivity

class ShortVideoObserver(val activity: ShortVideoActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // A value that is not a String throws ClassCastException here. Any other state
                // leaves the frame unchanged.
                it as String?
                if (it == "Online" || it == "Available") {//在线
                    activity.findViewById<FrameLayout>(R.id.mFrameLayoutVideo).setOnClickListener(activity.clickListener)
                    activity.findViewById<FrameLayout>(R.id.mFrameLayoutVideo).setBackgroundResource(R.drawable.shape_video_call_bg)
                }
            }

            else -> {//举报
                activity.showToastByResId(R.string.report_successfully)
            }
        }
    }
}
