/*
 * Handles the two feedback buttons of a FAQ entry, taking its Faq, optional FaqItem and owning
 * FaqAdapter as untyped values that are cast on each click. Only a Faq whose status is still 0
 * reacts: type 0 calls onUnhelpfulClick and sets status 1, type 1 calls onViewExampleClick and
 * sets status 2, then the whole adapter is redrawn. Once status is nonzero further clicks do
 * nothing, any other type is ignored, and a null FaqItem skips the listener call but still changes
 * the status.
 */
package app.customerservice.adapter

import android.view.View
import vip.weixiang.bean.repo.Faq
import vip.weixiang.bean.repo.FaqItem

/**
 * first, second and third are the Faq, its nullable FaqItem and the FaqAdapter; type 0 is the
 * helpful button and 1 the unhelpful one.
 */
class FaqStatusClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val faq = first as Faq
                val faqItem = second as FaqItem?
                val owner = third as FaqAdapter
                if (faq.status == 0) {
                    if (faqItem != null) {
                        owner.listener?.onUnhelpfulClick(faqItem)
                    }
                    faq.status = 1
                    owner.notifyDataSetChanged()
                }
            }
            1 -> {
                val faq = first as Faq
                val faqItem = second as FaqItem?
                val owner = third as FaqAdapter
                if (faq.status == 0) {
                    if (faqItem != null) {
                        owner.listener?.onViewExampleClick(faqItem)
                    }
                    faq.status = 2
                    owner.notifyDataSetChanged()
                }
            }
        }
    }
}
