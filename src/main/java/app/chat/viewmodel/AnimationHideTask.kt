/*
 * Runs one of two exit animations on the chat screen, picked by the kind given at construction: 0
 * hides the ask-gift bar, and any other value hides the centered gift image. As a Runnable it does
 * its work only when run, looking up the views from the activity at that moment.
 */
package app.chat.viewmodel

import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import com.innerchat.android.R

import java.util.Locale

import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.chat.ChatActivity

/**
 * Hides the ask-gift bar or the centered gift image with their exit animations.
 */
class AnimationHideTask(
    private val activity: ChatActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> { // hide ask-gift
                with(activity) {
                    // The right-to-left variant is picked from the default locale's layout
                    // direction. BaseApplication.instance must already be set, or the !! throws.
                    val askGiftOut = AnimationUtils.loadAnimation(
                        BaseApplication.instance!!,
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
                            R.anim.ask_gift_out_ar else R.anim.ask_gift_out
                    )
                    findViewById<LinearLayout>(R.id.mLinearLayoutAskGift).startAnimation(askGiftOut)
                    findViewById<LinearLayout>(R.id.mLinearLayoutAskGift).visibility = View.INVISIBLE
                }
            }
            else -> { // hide send-gift
                with(activity) {
                    // Only a visible image is animated, so running the task again does not replay
                    // the exit animation.
                    if (findViewById<ImageView>(R.id.mImageViewGiftShowCenter).visibility == View.VISIBLE) {
                        val sendGiftOut = AnimationUtils.loadAnimation(
                            BaseApplication.instance!!,
                            R.anim.send_gift_out
                        )
                        findViewById<ImageView>(R.id.mImageViewGiftShowCenter).startAnimation(sendGiftOut)
                        findViewById<ImageView>(R.id.mImageViewGiftShowCenter).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
