/*
 * Handles both a banner page click and a chat-text link callback, and casts its two untyped
 * constructor arguments to whatever the triggered callback needs. A click looks up the banner at
 * that position. A bizType "1" banner gets a pay URL with a source tag and a random uuid, and the
 * stored "tpp_open_type" preference chooses between an in-app WebView and an external ACTION_VIEW.
 * Every other banner is routed by its type: in-app web page, external app, or guide dialog.
 */
package app.banner

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.widget.TextView
import app.dispatch.TaskRunnable
import app.foreground.MainThreadHandler
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.TextViewUtils
import com.zhpan.bannerview.BannerViewPager
import java.util.UUID
import anchorpage.AnchorPageFragment
import app.billing.PurchaseState
import com.blankj.utilcode.util.ToastUtils
import dialog.StrongGuideDialog
import util.AppPrefs
import vip.weixiang.bean.repo.BannerInfo
import vip.weixiang.ui.webView.WebViewActivity

class CallbackDispatcher(private val bannerCallbackType: Int, private val bannerList: Any?, private val anchorPageFragment: Any?) : BannerViewPager.OnPageClickListener, TextViewUtils.RegularCallBack {

    /** Kind 12 (a chat text's links found): bannerList is the UiMessage, anchorPageFragment its TextView. */
    override fun finish(spannable: SpannableStringBuilder) {
        (bannerList as UiMessage?)?.contentSpannable = spannable
        // The spannable is stored on the message first, then the TextView and message go to a task
        // posted on the main-thread handler; a non-TextView anchorPageFragment throws
        // ClassCastException here.
        MainThreadHandler.get().post(TaskRunnable(4, anchorPageFragment as TextView, bannerList))
    }

    override fun onPageClick(position: Int) {
        // Both casts hold only when the dispatcher was built with a List<BannerInfo> and an
        // AnchorPageFragment; other arguments throw ClassCastException on the first click.
        val list = bannerList as List<BannerInfo>
        val fragment = anchorPageFragment as AnchorPageFragment

        // A position outside the list throws IndexOutOfBoundsException.
        val item = list[position]
        val jumpUrl = item.jumpUrl

        // bizType : 1
        if (item.bizType == "1") {
            // The suffix starts with '&' and is appended as is, e.g. a jumpUrl ending in ?id=7
            // becomes ?id=7&source=banner&uuid=<random UUID>, so every click yields a distinct
            // URL.
            val startMeta = "&source=banner&uuid=${UUID.randomUUID()}"
            val doPayUrl = "$jumpUrl$startMeta"
            // A missing key falls back to "0", so only an explicitly stored value other than "0"
            // sends the pay URL outside the app.
            val openType: String? = AppPrefs.getInstance().preferences.getString("tpp_open_type", "0")
            if(openType == "0") {
                WebViewActivity.start(fragment.requireContext(), "", doPayUrl, "web_view_pay", true)
            } else {
                val context = fragment.requireContext()
                try {
                    // If no app handles the URI, the exception is printed and the click has no
                    // other effect.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(doPayUrl)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Pay banners stop here, so their type field is never consulted.
            return
        }
        // Only bizType "5" and "15" get the game tag; the tag is used only by the type 1 branch
        // below.
        val h5Type = if (item.bizType == "5" || item.bizType == "15") "web_view_game" else "web_view_other"

        // 1: 应用内跳转 3: 引导弹窗 4: 应用外跳转
        when(item.type) {
            1 -> {
                WebViewActivity.start(fragment.requireContext(), "", jumpUrl, h5Type, true)
            }
            4 -> {
                val context = fragment.requireContext()
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // The guide dialog opens only when PurchaseState holds a strongGuide; otherwise the
            // click is silently ignored.
            3 -> {
                // 显示引导dialog
                if (PurchaseState.instance.strongGuide != null) {
                    val dialog = StrongGuideDialog(fragment.requireActivity().supportFragmentManager, null)
                    dialog.show(dialog.manager, StrongGuideDialog.TAG)
                }
            }
            else -> ToastUtils.showShort("不支持打开Banner类型:(${item.type})")
        }
    }
}
