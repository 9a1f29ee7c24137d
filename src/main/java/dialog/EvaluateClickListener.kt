/*
 * Handles the two buttons of the secondary evaluation dialog. Code 0 closes the dialog. Any other
 * code sends the chosen tags, with the channel name and score taken from owner.vo, to the owner's
 * listener.
 */
package dialog

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.innerchat.android.R
import vip.weixiang.bean.req.anchor.SubmitEvaluateReq

class EvaluateClickListener(private val owner: SecondaryEvaluationDialog, private val which: Int) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> owner.dismiss()
            else -> {
                // 如果提交按钮是选中状态才进行操作
                if (owner.mTextViewSubmit.isSelected()) {
                    val selectedList = owner.mTagFlowLayoutTag.selectedList
                    // 选中的标签列表
                    val selectedTagList: MutableList<String> = ArrayList()
                    val tagList = owner.selectedTags
                    // Positions from the tag layout index into owner.selectedTags. With tags [a,
                    // b, c] and positions 0 and 2 selected, the request carries [a, c]. A position
                    // outside the list would throw.
                    if (selectedList.size > 0 && tagList != null && !tagList.isEmpty()) {
                        for (position in selectedList) {
                            selectedTagList.add(tagList.get(position))
                        }
                        val param =
                            SubmitEvaluateReq()
                        param.setChannelName(owner.vo.channelName)
                        param.setScore(owner.vo.score)
                        param.setTags(selectedTagList)
                        // The dialog is not dismissed here, and nothing is sent when listener is
                        // null.
                        owner.listener?.onSubmitEvaluate(param)
                    } else {
                        ToastUtils.showShort(owner.requireContext().getString(R.string.no_label_selected))
                    }
                }
            }
        }
    }

}
