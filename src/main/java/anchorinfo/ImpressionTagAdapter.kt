/*
 * Turns each impression label into a TextView for the TagFlowLayout by inflating the item layout
 * against the flow layout with attachToRoot false, so the layout parameters fit while the
 * TagFlowLayout adds the view itself; a null label gives empty text.
 */
package anchorinfo

import android.widget.TextView
import com.innerchat.android.R
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity

class ImpressionTagAdapter(val activity: AnchorInfoActivity, datas: List<String?>?) :
    TagAdapter<String?>(datas) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): TextView {
        val textView = activity.layoutInflater.inflate(
            R.layout.item_anchor_info_impression,
            activity.findViewById<TagFlowLayout>(R.id.mTagFlowLayoutImpression),
            false
        ) as TextView
        textView.text = t
        return textView
    }
}
