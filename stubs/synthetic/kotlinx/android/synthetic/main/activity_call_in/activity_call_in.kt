// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_call_in (the plugin is gone since Kotlin 1.8):
// each property looks its view up by id; only the properties this app uses.
package kotlinx.android.synthetic.main.activity_call_in

import com.innerchat.android.R
import android.widget.ImageView
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import android.app.Activity

val Activity.mCircleImageViewPortrait: CircleImageView get() = findViewById(R.id.mCircleImageViewPortrait)
val Activity.mTextViewNickName: TextView get() = findViewById(R.id.mTextViewNickName)
val Activity.mTextViewAge: TextView get() = findViewById(R.id.mTextViewAge)
val Activity.mTextViewLocation: TextView get() = findViewById(R.id.mTextViewLocation)
val Activity.mTextViewCoins: TextView get() = findViewById(R.id.mTextViewCoins)
val Activity.mImageViewHangUp: ImageView get() = findViewById(R.id.mImageViewHangUp)
val Activity.mImageViewPickUp: ImageView get() = findViewById(R.id.mImageViewPickUp)
