package app.vip

import android.text.style.ClickableSpan
import android.view.View
import app.ui.base.BaseVmActivity
import com.innerchat.android.R
import vip.weixiang.ui.webView.WebViewActivity

/** A link in the VIP page's subscription clauses: opens its page in the web view, titled as the link. */
class VipPrivacySpan(private val activity: BaseVmActivity<*>) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewActivity.WebViewLauncher.startOther(activity, activity.getString(R.string.subs_agreement6), "http://h5.site.example/app/privacyPolicy.html")
    }
}
