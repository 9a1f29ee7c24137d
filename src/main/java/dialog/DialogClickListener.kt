/*
 * Click handler for BuyCoinsDialog: action 0 shows a StrongGuideDialog on the owner's
 * FragmentManager, and any other action opens FaqActivity from the owner.
 */
package dialog

import android.content.Intent
import android.view.View
import vip.weixiang.ui.faq.FaqActivity

class DialogClickListener(
    val owner: BuyCoinsDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                StrongGuideDialog(owner.manager, null).apply {
                    show(manager, StrongGuideDialog.TAG)
                }
            }

            else -> {
                owner.startActivity(Intent(owner.requireContext(), FaqActivity::class.java))
            }
        }
    }
}
