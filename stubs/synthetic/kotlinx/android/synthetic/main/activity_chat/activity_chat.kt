// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_chat (the plugin is gone since Kotlin 1.8):
// each property looks its view up by id; only the properties this app uses.
package kotlinx.android.synthetic.main.activity_chat

import com.innerchat.android.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.app.Activity

val Activity.mImageViewBack: ImageView get() = findViewById(R.id.mImageViewBack)
val Activity.mImageViewTop: ImageView get() = findViewById(R.id.mImageViewTop)
val Activity.mImageViewVideo: ImageView get() = findViewById(R.id.mImageViewVideo)
val Activity.mImageViewMenu: ImageView get() = findViewById(R.id.mImageViewMenu)
val Activity.mTextViewLock: TextView get() = findViewById(R.id.mTextViewLock)
val Activity.mLinearLayoutAskGift: LinearLayout get() = findViewById(R.id.mLinearLayoutAskGift)
val Activity.mImageViewAskGift: ImageView get() = findViewById(R.id.mImageViewAskGift)
val Activity.mTextViewAskGiftSend: TextView get() = findViewById(R.id.mTextViewAskGiftSend)
val Activity.mImageViewGiftShowCenter: ImageView get() = findViewById(R.id.mImageViewGiftShowCenter)
