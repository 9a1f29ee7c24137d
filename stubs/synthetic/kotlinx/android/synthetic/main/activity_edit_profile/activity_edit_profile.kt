// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_edit_profile (the plugin is gone since Kotlin 1.8):
// each property looks its view up by id; only the properties this app uses.
package kotlinx.android.synthetic.main.activity_edit_profile

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import vip.weixiang.view.widget.ItemCommonListView

val Activity.mTextViewSave: TextView get() = findViewById(R.id.mTextViewSave)
val Activity.mCircleImageViewPortrait: CircleImageView get() = findViewById(R.id.mCircleImageViewPortrait)
val Activity.mRecyclerViewPhoto: RecyclerView get() = findViewById(R.id.mRecyclerViewPhoto)
val Activity.mImageViewPhoto: ImageView get() = findViewById(R.id.mImageViewPhoto)
val Activity.mItemCommonListViewNickName: ItemCommonListView get() = findViewById(R.id.mItemCommonListViewNickName)
val Activity.mItemCommonListViewBirthday: ItemCommonListView get() = findViewById(R.id.mItemCommonListViewBirthday)
val Activity.mItemCommonListViewLanguage: ItemCommonListView get() = findViewById(R.id.mItemCommonListViewLanguage)
val Activity.mItemCommonListViewCountry: ItemCommonListView get() = findViewById(R.id.mItemCommonListViewCountry)
val Activity.mEditTextAbout: EditText get() = findViewById(R.id.mEditTextAbout)
val Activity.mTextViewNum: TextView get() = findViewById(R.id.mTextViewNum)
