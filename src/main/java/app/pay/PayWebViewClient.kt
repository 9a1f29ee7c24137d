/*
 * Intercepts WebView navigation: both shouldOverrideUrlLoading overloads pass the URL to
 * handleUrl, which keeps http/https pages inside the WebView and sends other schemes out. An
 * intent: URL is launched if some app resolves it; otherwise its browser_fallback_url goes to the
 * store helper or is loaded in the view. Page start and finish show and hide the activity's
 * loading dialog. Every launch goes through the nullable activity.
 */
package app.pay

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.innerchat.android.R
import vip.weixiang.ui.webView.WebViewActivity

/**
 * webview加载链接的拦截
 */

class PayWebViewClient(private val activity: WebViewActivity?) : WebViewClient() {
    /** 允许在 WebView 内加载的协议 */
    private val allowedSchemes = listOf("http", "https")

    /**
     * Returns true when the URL was dealt with here and false to let the WebView load it; an empty
     * or unparsable URL returns false.
     */
    private fun handleUrl(view: WebView, url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        val u = Uri.parse(url) ?: return false
        if ("intent" == u.scheme) {
            try {
                val backIntent = Intent.parseUri(u.toString(), 1)
                if (backIntent != null) {
                    backIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, resolution goes by action, data and
                    // categories rather than by a named target.
                    backIntent.component = null
                    backIntent.selector = null
                    //程序内部支持
                    val info =
                        activity?.packageManager?.resolveActivity(backIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    // Any resolving activity counts, and true is returned even when activity is
                    // null and nothing was started.
                    if (info != null) { //内部支持就拉起内部界面
                        if (activity != null) {
                            activity.startActivity(backIntent)
                        }
                        return true
                    }
                    val backUrl = backIntent.getStringExtra("browser_fallback_url")
                    if (!TextUtils.isEmpty(backUrl)) {
                        if (backUrl!!.startsWith("market://")) openInStore(activity, backUrl)
                        else if (allowedSchemes.contains(Uri.parse(backUrl).scheme)) view.loadUrl(backUrl)
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached by all other schemes and by intent: URLs that neither resolved nor had a
        // fallback; for example, tel:123 is passed to an external app and the WebView does not
        // load it.
        if (!allowedSchemes.contains(u.scheme)) { // 非 http/https 协议交给外部应用处理
            ExternalIntentLauncher.openExternal(activity, url)
            return true
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Log.d(TAG, "shouldOverrideUrlLoading url1=$url")
        return if (handleUrl(view, url)) true
        else super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // A null request yields an empty URL, which handleUrl rejects, so the default handling
        // runs.
        val url = if (request?.url != null) request.url.toString()
        else ""
        Log.d(TAG, "shouldOverrideUrlLoading url=${request?.url?.toString() ?: ""}")
        return if (handleUrl(view, url)) true
        else super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity?.hideLoadingDialog()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Paired with onPageFinished, which hides this dialog.
        activity?.showLoadingDialog(activity.getString(R.string.loading))
    }

    object ExternalIntentLauncher {

        fun openExternal(manager: WebViewActivity?, url: String?) {
            if (TextUtils.isEmpty(url)) return
            manager?: return
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                manager.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    companion object {
        fun openInStore(activity: WebViewActivity?, url: String?) {
            activity ?: return
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                var hasMarketApp = false
                val infos = activity.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                infos?.let {
                    for (info in it) {
                        if ("com.android.vending" == info.activityInfo.packageName) {
                            hasMarketApp = true
                            break
                        }
                    }
                }
                // The intent is pinned to that package only if it is among the resolvers;
                // otherwise the system picks the handler.
                if (hasMarketApp) intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // On failure, retries the same URL through openExternal, which builds an
                // ACTION_VIEW intent without a package.
                try {
                    ExternalIntentLauncher.openExternal(activity, url)
                } catch (subEx: Exception) {
                    subEx.printStackTrace()
                }
            }
        }
    }

    private val TAG = "PayWebViewClient"

}
