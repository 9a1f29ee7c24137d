package app.ui.base

import android.app.Activity
import com.hjq.bar.OnTitleBarListener

/**
 * Title bar listener BaseActivity sets on R.id.mTitleBar: the left (back) action goes back.
 */
class TitleBarClickListener(private val activity: Activity) : OnTitleBarListener {
    override fun onLeftClick() {
        activity.onBackPressed()
    }
}
