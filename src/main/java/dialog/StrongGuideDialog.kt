/*
 * Shows a non-cancelable guide that asks the user to move to another app, built from the strong
 * guide held by PurchaseState. onCreateView reads the guide once, puts its icon, name and content
 * into the views, and builds two HTML texts from the coin balance, package name, reward coins and
 * invite code. A single click listener handles three buttons: download opens a market page or URL
 * depending on guide.source, next time dismisses, and translate sends each non-blank text to
 * TranslationManager. Three callback classes write each translated text back into its own view.
 * They share one flag so that only one failure toast is shown per dialog.
 */
package dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.billing.PurchaseState
import app.billing.TranslationManager
import app.billing.TranslationManager.TranslationListener
import app.ui.binding.ImageLoader
import callevents.ClickListenerBase
import callevents.DismissListener
import app.callin.HtmlCompat
import com.blankj.utilcode.util.ToastUtils
import com.innerchat.android.R
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.StrongGuide
import vip.weixiang.utils.CommonUtils

class StrongGuideDialog(val manager: FragmentManager, dismissListener: DismissListener?) : DialogFragment() {
    var titleView:TextView? = null
    var contentView:TextView? = null
    var tipView:TextView? = null
    var guide:StrongGuide? = null
    /**
     * Cleared by the first translation failure and never set back here, so later failures on this
     * instance show no toast.
     */
    var shouldShowError = true

    var dismissListener:DismissListener? = dismissListener

    val clickListener:ClickListenerBase = object : ClickListenerBase() {
        public override fun onSingleClick(view:View?) {
            val id = view?.id
            if(id != null && id == R.id.tv_download) {
                val guide = guide
                if(guide != null) {
                    var context:Context
                    // Source 0 opens the market page for the fixed package name, 1 opens it for
                    // guide.pkgName, and 2 opens guide.url with a VIEW intent. Any other source,
                    // or a null guide, does nothing.
                    when(guide.source) {
                        0 -> {
                            // Returns quietly when the fragment has no context, for example after
                            // it is detached.
                            context = this@StrongGuideDialog.context ?: return
                            CommonUtils.openAppMarket(context, "com.innerchat.android")
                        }
                        1 -> {
                            context = this@StrongGuideDialog.context ?: return
                            CommonUtils.openAppMarket(context, guide.pkgName)
                        }
                        2 -> {
                            val browserContext = this@StrongGuideDialog.context
                            if(browserContext != null) {
                                val url = guide.url
                                try {
                                    val intent = Intent("android.intent.action.VIEW" ,Uri.parse(url))
                                    browserContext.startActivity(intent)
                                } catch (e:ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            } else if(id != null && id == R.id.tv_next_time) {
                // Dismissal leads to onDismiss, which notifies the listener.
                this@StrongGuideDialog.dismiss()
            } else if(id != null && id == R.id.tv_translate) {
                // The translate button is hidden first, so each dialog sends at most one round of
                // requests from this button.
                view!!.visibility = View.GONE
                // Title, content and tip are translated separately, each only when its current
                // text is non-blank. A successful result replaces the view's text with a plain
                // String, so the colored HTML spans are lost.
                val title = this@StrongGuideDialog.titleView?.text
                if(title != null && !title.isBlank()) {
                    TranslationManager.InstanceHolder.get().translate(
                        title.toString(),
                        TranslateTitleCallback(this@StrongGuideDialog)
                    )
                }

                val content = this@StrongGuideDialog.contentView?.text
                if(content != null && !content.isBlank()) {
                    TranslationManager.InstanceHolder.get().translate(
                        content.toString(),
                        TranslateContentCallback(this@StrongGuideDialog)
                    )
                }

                val tip = this@StrongGuideDialog.tipView?.text
                if(tip != null && !tip.isBlank()) {
                    TranslationManager.InstanceHolder.get().translate(
                        tip.toString(),
                        TranslateTipCallback(this@StrongGuideDialog)
                    )
                }
            }

        }
    }
    /**
     * Cleared when the view is destroyed.
     */
    val cache = LinkedHashMap<Any,Any>()

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        val dialog = this.dialog
        if(dialog != null) {
            dialog.setCancelable(false)
            // Feature 1 is Window.FEATURE_NO_TITLE, and it is requested before the layout is
            // inflated into the dialog.
            dialog.requestWindowFeature(1)
        }

        val root = inflater.inflate(R.layout.dialog_strong_guide, container, false)
        val iconView = root.findViewById<ImageView>(R.id.iv_strong_guide_app_icon)
        val nameView = root.findViewById<TextView>(R.id.iv_strong_guide_app_name)
        this.titleView = root.findViewById(R.id.tv_content1)
        this.contentView = root.findViewById(R.id.tv_content2)
        this.tipView = root.findViewById(R.id.tv_content3)
        val downloadView = root.findViewById<TextView>(R.id.tv_download)
        val nextTimeView = root.findViewById<TextView>(R.id.tv_next_time)
        val translateView = root.findViewById<TextView>(R.id.tv_translate)
        // The guide is read once, when the view is created. If it is null, the views keep their
        // layout text and the download button does nothing.
        this.guide = PurchaseState.instance.strongGuide
        val currentGuide = this.guide
        if(currentGuide != null) {
            val inPkgName = currentGuide.inPkgName
            val content = currentGuide.content
            val rewardCoins = currentGuide.rewardCoins
            val inviteCode = currentGuide.inviteCode
            val inIcon = currentGuide.inIcon
            ImageLoader.loadImageDefault(inIcon, iconView)
            nameView.text = inPkgName

            this.titleView?.text = content

            // The coin balance, package name and reward count are highlighted in amber font tags.
            // The SDK check picks HtmlCompat on N and above and the framework Html.fromHtml below
            // that.
            var html = "Your current coin balance (<font color='#FFC107'>${BaseApplication.coinBalance}</font> coins) will be kept in current application,and at <font color='#FFC107'>$inPkgName</font> you will get:<br/>*<font color='#FFC107'>$rewardCoins</font> coin rewards<br/>*First recharge discount<br/>*Account information synchronization<br/>*The same hot hostesses"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.contentView?.text = HtmlCompat.fromHtml(html)
            } else {
                this.contentView?.text = Html.fromHtml(html)
            }

            html = "Fill in your invitation code: <font color='#FFC107'>$inviteCode</font> on the <font color='#FFC107'>$inPkgName</font> registration page, and all your personal information in the app will be synchronized."

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.tipView?.text = HtmlCompat.fromHtml(html)
            } else {
                this.tipView?.text = Html.fromHtml(html)
            }
        }

        downloadView.setOnClickListener(this.clickListener)
        nextTimeView.setOnClickListener(this.clickListener)
        translateView.setOnClickListener(this.clickListener)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.cache.clear()
    }

    override fun onDismiss(dialog:DialogInterface) {
        super.onDismiss(dialog)
        this.dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if(dialog != null) {
            val window = dialog.window
            if(window != null) {
                val params = window.attributes
                // The width is 85% of the display width; -2 is WRAP_CONTENT, 17 is Gravity.CENTER,
                // and ColorDrawable(0) gives a transparent background.
                params.width = (this.resources.displayMetrics.widthPixels * 0.85).toInt()
                params.height = -2
                params.gravity = 17

                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }

    }

    companion object {
        val TAG = ConfirmDialog::class.java.simpleName

        /**
         * If title and content both fail, only the first call shows the toast, because it clears
         * the flag for the second.
         */
        fun showTranslateFailure(stg:StrongGuideDialog) {
            if(stg.shouldShowError) {
                stg.shouldShowError = false
                ToastUtils.showShort(R.string.translation_of_failure)
            }

        }
    }

    /**
     * Each callback keeps the dialog itself and writes to the dialog's current view reference,
     * doing nothing if that reference is null.
     */
    class TranslateTitleCallback(private val stg:StrongGuideDialog):TranslationListener {
        override fun onSuccess(result:String) {
            stg.titleView?.text = result
        }

        override fun onError() {
            showTranslateFailure(stg)
        }
    }

    class TranslateContentCallback(private val stg:StrongGuideDialog):TranslationListener {
        override fun onSuccess(result:String) {
            stg.contentView?.text = result
        }

        override fun onError() {
            showTranslateFailure(stg)
        }
    }

    class TranslateTipCallback(private val stg:StrongGuideDialog):TranslationListener {
        override fun onSuccess(result:String) {
            stg.tipView?.text = result
        }

        override fun onError() {
            showTranslateFailure(stg)
        }
    }
}
