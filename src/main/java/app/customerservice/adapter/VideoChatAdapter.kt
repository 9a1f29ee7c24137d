/*
 * Shows video-call chat lines, each a Triple of message text, avatar URL and a flag. Because
 * holders are recycled, every bind first restores the default bubble and hides the divider and
 * translation view. When the flag is true, the row switches to the receive bubble and asks
 * TranslationManager to translate the text. The result views and the item go to
 * ReceiverTranslateCallback.
 */
package app.customerservice.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.TranslationManager
import app.ui.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView

class VideoChatAdapter : BaseQuickAdapter<Triple<String, String, Boolean>, BaseViewHolder>(R.layout.item_chat, null) {

    override fun convert(holder: BaseViewHolder, item: Triple<String, String, Boolean>) {
        val civAvatar: CircleImageView = holder.getView(R.id.civ_avatar)
        val llReceiver: LinearLayout = holder.getView(R.id.ll_receiver)
        val tvReceiver: TextView = holder.getView(R.id.tv_receiver)
        val vDivider: View = holder.getView(R.id.v_divider)
        val tvTranslateReceiver: TextView = holder.getView(R.id.tv_translate_receiver)
        tvReceiver.text = item.first
        llReceiver.setBackgroundResource(R.drawable.shape_video_chat_bubble)
        vDivider.visibility = View.GONE
        tvTranslateReceiver.visibility = View.GONE
        // The row's item marks the holder, so a translation that returns after the row was
        // recycled for another message is dropped.
        tvTranslateReceiver.tag = item
        if (item.third) {
            llReceiver.setBackgroundResource(R.drawable.shape_video_chat_bubble_receive)
            // A translation is requested on every bind of a flagged row, including rebinds when
            // the user scrolls back to it.
            TranslationManager.InstanceHolder.get().translate(item.first, ReceiverTranslateCallback(vDivider, tvTranslateReceiver, item))
        }
        ImageLoader.loadPortrait(item.second, civAvatar)
    }
}
