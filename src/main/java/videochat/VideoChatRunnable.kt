/*
 * Runs one UI step on the video chat screen, chosen by mode: 0 slides out the ask-gift panel, 1
 * starts the matching countdown, 2 hides the chat list and clears input focus, and any other mode
 * hides whichever gift displays are showing.
 */
package videochat

import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.videoChat.VideoChatActivity
import java.util.Locale

class VideoChatRunnable(private val mode: Int, private val activity: VideoChatActivity) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The default locale's layout direction picks the exit animation, using the _ar
                // one for right-to-left.
                activity.findViewById<RelativeLayout>(R.id.mViewAskGift).startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance, if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
                    R.anim.ask_gift_out_ar else R.anim.ask_gift_out))
                // INVISIBLE keeps the panel's layout space. Android still draws a view while its
                // animation runs, so the panel slides out before it vanishes.
                activity.findViewById<RelativeLayout>(R.id.mViewAskGift).visibility = View.INVISIBLE
            }
            1 -> activity.matchingCountDownTimer.start()
            2 -> {
                activity.findViewById<RecyclerView>(R.id.mRecyclerViewChat).visibility = View.GONE
                activity.findViewById<EditText>(R.id.mEditTextInput).clearFocus()
            }
            else -> {
                // Each gift view is animated out only if it is visible, so an already hidden view
                // does not replay the exit animation.
                if (activity.findViewById<View>(R.id.mLinearLayoutGiftShow).visibility == View.VISIBLE) {
                    activity.findViewById<View>(R.id.mLinearLayoutGiftShow).startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance, if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
                        R.anim.ask_gift_out_ar else R.anim.ask_gift_out))
                    activity.findViewById<View>(R.id.mLinearLayoutGiftShow).visibility = View.INVISIBLE
                }
                if (activity.findViewById<View>(R.id.mImageViewGiftShowCenter).visibility == View.VISIBLE) {
                    activity.findViewById<View>(R.id.mImageViewGiftShowCenter).startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance, R.anim.send_gift_out))
                    activity.findViewById<View>(R.id.mImageViewGiftShowCenter).visibility = View.INVISIBLE
                }
            }
        }
    }
}
