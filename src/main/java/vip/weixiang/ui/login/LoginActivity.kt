/*
 * Login screen with three parts: a login button guarded by a reconfirm dialog, a clause text with
 * two tappable links, and a loading state on the button. A tap checks the stored login_reconfirm
 * flag. When the flag is set, the tap shows loading and calls viewModel.login. Otherwise it shows
 * the reconfirm dialog, which is built once and then reused. loadData hooks three LoginObserver
 * instances to the login, user and state results. setLoading swaps the button's text and icon for
 * the animation and blocks taps while a login runs.
 */
package vip.weixiang.ui.login

import android.app.Dialog
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.innerchat.android.R
import app.ui.base.BaseVmActivity
import callevents.ClickListenerBase
import compat.ColorResolver
import login.LoginObserver
import login.LoginViewModel
import login.ReconfirmListener
import util.AppPrefs
import util.ScreenUtils
import util.TextStyler
import vip.weixiang.ui.webView.WebViewActivity

/**
 * 登录窗口
 */
class LoginActivity : BaseVmActivity<LoginViewModel>() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Built on the first tap that needs it and kept for later taps, so the dialog layout is
     * inflated at most once.
     */
    var reconfirmDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        findViewById<FrameLayout>(R.id.mFrameLayoutLogin).setOnClickListener(object : ClickListenerBase() {

            override fun onSingleClick(view: View?) {
                // The flag is read on every tap, so once it is stored as true, later taps log in
                // directly without the dialog.
                if (AppPrefs.getBoolean("login_reconfirm", false)) { //二次确认
                    setLoading(true)
                    viewModel.login()
                } else if (reconfirmDialog != null) {
                    reconfirmDialog!!.show()
                } else {
                    reconfirmDialog = Dialog(this@LoginActivity)
                    val reconfirmView = layoutInflater.inflate(R.layout.dialog_login_reconfirm, null, false)
                    reconfirmView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(ReconfirmListener(this@LoginActivity, 0))
                    reconfirmView.findViewById<TextView>(R.id.tv_agree).setOnClickListener(ReconfirmListener(this@LoginActivity, 1))
                    // The dialog is 85% of the screen width, with its height wrapping the content.
                    // For example, a 1080 px screen gives 918.
                    val params = ViewGroup.LayoutParams((ScreenUtils.screenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    reconfirmDialog?.setContentView(reconfirmView, params)
                    // A transparent window background leaves only the inflated layout's own shape
                    // visible.
                    reconfirmDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

                    reconfirmDialog?.show()
                }
            }
        })
        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight hides
        // the tint shown on press.
        findViewById<TextView>(R.id.mTextViewClause).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.mTextViewClause).highlightColor = Color.TRANSPARENT
        val styler = TextStyler(findViewById<TextView>(R.id.mTextViewClause))
        styler.appendLine(getString(R.string.clause1))
        styler.appendLine(getString(R.string.clause2))
        styler.append(getString(R.string.clause3))
        // Spans are enabled and a click span is set right after clause3 and again right after
        // clause5 are appended. Only those two strings are followed by a span, and the other
        // clauses are added as plain lines.
        styler.spanEnabled = true
        styler.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The opened page's title reuses the clause text that was tapped.
                WebViewActivity.WebViewLauncher.startOther(this@LoginActivity, getString(R.string.clause3), "http://h5.site.example/app/termConditions.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorResolver.getColor(this@LoginActivity, R.color.link_color)
                // The link takes its color from resources and has no underline, so it reads as
                // colored text.
                ds.isUnderlineText = false
            }
        })
        styler.newLine()
        styler.append(getString(R.string.clause4))
        styler.newLine()
        styler.append(getString(R.string.clause5))
        styler.spanEnabled = true
        styler.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebViewLauncher.startOther(this@LoginActivity, getString(R.string.clause5), "http://h5.site.example/app/privacyPolicy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorResolver.getColor(this@LoginActivity, R.color.link_color)
                ds.isUnderlineText = false
            }
        })
        // create runs last, after all the text and spans have been appended.
        styler.create()
    }

    override fun loadData() {
        viewModel.loginResult.observe(this, LoginObserver(this, 0))
        viewModel.userResult.observe(this, LoginObserver(this, 1))
        viewModel.stateResult.observe(this, LoginObserver(this, 2))
    }

    /**
     * 加载中
     */
    fun setLoading(loading: Boolean) {

        if (loading) {
            // With clickable off, the button ignores taps until setLoading(false) turns it back
            // on.
            findViewById<FrameLayout>(R.id.mFrameLayoutLogin).isClickable = false
            // INVISIBLE keeps the space of the text and icon, so the button keeps its size while
            // the animation shows.
            findViewById<TextView>(R.id.mTextViewLoginText).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.mImageViewLoginIcon).visibility = View.INVISIBLE
            findViewById<LottieAnimationView>(R.id.mLottieAnimationView).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.mFrameLayoutLogin).isClickable = true
            findViewById<TextView>(R.id.mTextViewLoginText).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mImageViewLoginIcon).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.mLottieAnimationView).visibility = View.GONE
        }
    }

}
