/*
 * Forwards a tap on a FAQ entry to its FaqAdapter's listener: type 0 reports the item through
 * onHelpfulClick, any other type passes the item's imageUrl to onQuestionSelected, and nothing
 * happens when the listener is null.
 */
package app.customerservice.adapter

import android.view.View
import vip.weixiang.bean.repo.FaqItem

class FaqItemClickListener(
    private val owner: FaqAdapter,
    private val faqItem: FaqItem,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                owner.listener?.onHelpfulClick(faqItem)
            }

            else -> {
                owner.listener?.onQuestionSelected(faqItem.imageUrl)
            }
        }
    }
}
