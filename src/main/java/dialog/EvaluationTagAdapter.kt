/*
 * Builds one TextView per tag string for SecondaryEvaluationDialog's tag flow layout. The parent
 * layout is found by id in the owner's view once, then kept in the owner's viewCache until the
 * owner clears it in onDestroyView.
 */
package dialog

import android.widget.TextView
import com.innerchat.android.R
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class EvaluationTagAdapter(
    val owner: SecondaryEvaluationDialog,
    data: List<String>?
) : TagAdapter<String>(data) {

    override fun getView(parent: FlowLayout?, position: Int, t: String?): TextView {
        val impression = t
        val layoutInflater = owner.layoutInflater
        val cache = owner.viewCache
        // Cached lookup of the parent tag layout, filled only when it is found
        var parent = cache[R.id.mTagFlowLayoutImpression]
        if (parent == null) {
            parent = owner.view?.findViewById(R.id.mTagFlowLayoutImpression)
            if (parent != null) {
                cache[R.id.mTagFlowLayoutImpression] = parent
            }
        }
        // attachToRoot is false, so the inflated view comes back detached for the flow layout to
        // add itself.
        return (layoutInflater.inflate(R.layout.item_evaluation_tag, parent as TagFlowLayout?, false) as TextView)
            .apply {
                text = impression
            }
    }
}
