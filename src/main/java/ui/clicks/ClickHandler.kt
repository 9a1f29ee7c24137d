package ui.clicks

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.text.TranslationCallback
import com.blankj.utilcode.util.Utils
import com.innerchat.android.R
import lanradex.CoupleFragment
import app.customerservice.adapter.FaqAdapter
import io.rong.imlib.model.Message
import kotlin.jvm.internal.Ref
import app.billing.BillingManager
import app.billing.TranslationManager
import vip.weixiang.bean.repo.LanraDexModel
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.settings.SettingsActivity

// Click listener shared by several screens; kind selects the action and the meaning of first and second.
class ClickHandler(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Banner page click: report the real page position to the adapter's click listener
                val adapter = first as com.zhpan.bannerview.BaseBannerAdapter<*>
                val viewHolder = second as RecyclerView.ViewHolder
                val adapterPosition = viewHolder.adapterPosition
                // An adapterPosition of -1 (RecyclerView.NO_POSITION) means the holder has no
                // position, so the click is dropped. Clicks are also dropped when no listener is
                // set.
                if (adapter.pageClickListener != null && adapterPosition != -1) {
                    val realPos = com.zhpan.bannerview.utils.BannerUtils.getRealPosition(viewHolder.adapterPosition, adapter.listSize)
                    adapter.pageClickListener.onPageClick(realPos)
                }
            }
            1 -> {
                // FaqAdapter: pass the text view's text to the listener
                val textView = first as TextView?
                val adapter = second as FaqAdapter
                // If textView is null, this gives the string "null", so the listener never
                // receives a null value.
                val text = textView?.text.toString()
                adapter.listener?.onTextCopy(text)
            }
            2 -> {
                // Translate the text for the given message
                val text = first as String?
                val message = second as Message
                // When the text is null, no translation is requested and nothing is reported.
                if (text != null) {
                    TranslationManager.InstanceHolder.get().translate(text, TranslationCallback(message))
                }
            }
            3 -> {
                // MainAct: dismiss the dialog and start the review flow
                val dialog = first as Dialog
                val mainAct = second as MainAct
                // The dialog is dismissed before the review call, so it closes even if that call
                // throws.
                dialog.dismiss()
                BillingManager.requestReview(mainAct, null)
            }
            4 -> {
                // CoupleFragment: open the broadcaster of the couple rank entry
                val fragment = first as CoupleFragment
                val lanraDexModel = second as Ref.ObjectRef<*>
                // The ObjectRef's element is read at click time, so the listener sees later
                // changes to it. A null broadcastetModel passes a null userId.
                fragment.openAnchorInfo((lanraDexModel.element as LanraDexModel).broadcastetModel?.userId)
            }
            else -> {
                // SettingsActivity: copy text to clipboard, show toast
                val text = first as String?
                val activity = second as SettingsActivity
                // The clipboard is reached through the application context, not the activity, and
                // the package name is used as the clip label.
                val clipboardManager = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, text))
                activity.showToastByResId(R.string.copy_successfully)
            }
        }
    }
}
