/*
 * Shows a web page in a screen with a title bar, configured by the intent extras that the
 * companion's start packs: title, url, isClose and _pageName. initView fills the title bar and
 * loads the url. It then installs PayWebViewClient and chromeClient, turns on JavaScript and DOM
 * storage, and exposes a RechargeJsBridge to the page as "JSBridgeService". Two EventBus handlers
 * run on the main thread and call the page's HttpTool.NativeToJs('recharge'). Every view lookup
 * goes through findCachedView, which keeps each found view in viewCache.
 */
package vip.weixiang.ui.webView

import app.analytics.PageEventLogger
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.base.BaseActivity
import app.ui.base.BaseVmActivity
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.bar.TitleBar
import com.innerchat.android.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pay.PayWebViewClient
import app.pay.RechargeJsBridge
import com.hjq.bar.OnTitleBarListener
import vip.weixiang.bean.event.PurchaseSuccessEvent
import vip.weixiang.bean.event.RechargeOrderStatusEvent

class WebViewActivity : BaseActivity() {
    var pageTitle: String? = null
    var url: String? = null
    var isClose = false
    /**
     * Maps a layout id to the view found for it; filled only by findCachedView and never cleared.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Replaced in initView by the "_pageName" extra, which becomes null when the extra is missing.
     */
    var pageName: String? = "web_view"


    override fun initView() {
        setStatusBarDark(true)
        pageName = intent.getStringExtra("_pageName")
        // Updates only an entry already registered for this activity class; if none exists,
        // nothing happens.
        PageEventLogger.pageEvents[this::class.java]?.apply {
            page = pageName
        }
        pageTitle = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        // When true, the title bar's right view is shown; otherwise it is GONE.
        isClose=intent.getBooleanExtra("isClose",false)
        (findCachedView(R.id.mTitleBarWebView) as TitleBar).title=pageTitle
        (findCachedView(R.id.mTitleBarWebView) as TitleBar?)?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
            }

            // Tapping the title steps back through the page history first and leaves the screen
            // only when there is no history left.
            override fun onTitleClick() {
                if ((findCachedView(R.id.mWebView) as WebView).canGoBack()) {
                    (findCachedView(R.id.mWebView) as WebView).goBack();

                } else {
                    onBackPressed()
                }
            }
        })
        (findCachedView(R.id.mTitleBarWebView) as TitleBar).rightView.visibility = if (isClose) android.view.View.VISIBLE else android.view.View.GONE
        (findCachedView(R.id.mWebView) as WebView).loadUrl(url!!)
        (findCachedView(R.id.mWebView) as WebView).webViewClient = PayWebViewClient(this)
        (findCachedView(R.id.mWebView) as WebView).run {
            webChromeClient = chromeClient
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Page scripts reach the bridge under the name "JSBridgeService".
            addJavascriptInterface(RechargeJsBridge(this@WebViewActivity), "JSBridgeService")
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            // The page's own title is used only when the caller passed no title or a blank one, so
            // a given title always wins.
            if (pageTitle.isNullOrBlank() && title != null) {
                (findCachedView(R.id.mTitleBarWebView) as TitleBar).title = title
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }
    }
    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showLoadingDialog(getString(R.string.loading))
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            hideLoadingDialog()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let { view?.loadUrl(it) }
            return true
        }
    }

    /**
     * Both events trigger the same JavaScript call into the page. ThreadMode.MAIN keeps the
     * loadUrl call on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: PurchaseSuccessEvent) {
        ((findCachedView(R.id.mWebView) as WebView?)?.loadUrl("javascript:HttpTool.NativeToJs('recharge')"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: RechargeOrderStatusEvent) {
        ((findCachedView(R.id.mWebView) as WebView?)?.loadUrl("javascript:HttpTool.NativeToJs('recharge')"))
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    companion object WebViewLauncher {
        @JvmStatic
        fun startOther(
            context: BaseVmActivity<*>,
            title: String?,
            url: String?
        ) {
            // Uses the fixed page name "web_view_other" and the default isClose of false.
            start(context, title, url, "web_view_other")
        }

        @JvmStatic
        fun start(
            context: Context,
            title: String?,
            url: String?,
            pageName: String?,
            isClose: Boolean = false
        ) {
            // The extra keys here must match the ones read in initView. The context only names the
            // launching package, because ActivityUtils performs the actual start.
            val startIntent = Intent(context, WebViewActivity::class.java)
            startIntent.putExtra("title", title)
            startIntent.putExtra("url", url)
            startIntent.putExtra("isClose", isClose)
            startIntent.putExtra("_pageName", pageName)
            ActivityUtils.startActivity(startIntent)
        }

        const val defaultFlags = 0
    }

    override fun isCallInPage(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The WebView is destroyed after super.onDestroy, but through the same cached reference
        // used in initView.
        super.onDestroy()
        (findCachedView(R.id.mWebView) as WebView).destroy()
    }

    private fun findCachedView(viewId: Int): View? {
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // Only views that were found are cached, so a missing id repeats findViewById on every
            // call.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

}
