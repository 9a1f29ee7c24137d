/*
 * A bottom-sheet dialog fragment for rating a finished call with a broadcaster. It shows the other
 * party's avatar, nickname and call duration. It also offers a set of tags, good or bad by score,
 * of which up to three can be picked, plus a four-column grid of recommended entries. Clicks leave
 * through helper listeners that get this dialog: EvaluateClickListener for close and submit,
 * DispatchListener for tags and ItemClickListener for the grid. The viewCache is shared with
 * EvaluationTagAdapter and emptied in onDestroyView.
 */
package dialog

import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import app.analytics.PageEventLogger
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PvLogFragment
import app.banner.DispatchListener
import com.innerchat.android.R
import com.zhy.view.flowlayout.TagFlowLayout
import app.recycler.decor.GridItemDecoration
import app.ui.binding.ImageLoader
import util.DensityUtils
import util.ListUtils
import vip.weixiang.bean.req.anchor.SubmitEvaluateReq
import vip.weixiang.bean.vo.AnchorReviewVo
import vip.weixiang.bean.vo.LogPageEventBean
import vip.weixiang.utils.CommonUtils

/**
 * listener may be null.
 */
class SecondaryEvaluationDialog(
    val manager: FragmentManager,
    val vo: AnchorReviewVo,
    val listener: Listener?
) : PvLogFragment() {

    companion object {
        val TAG = SecondaryEvaluationDialog::class.java.simpleName
    }

    /**
     * Maps view id to view. EvaluationTagAdapter fills it on first lookup, and clearCache empties
     * it.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * The tags shown for choosing: goodTags when score is 1, badTags for any other score. The list
     * may be null.
     */
    var selectedTags: List<String>? = null

    lateinit var mView: View
    lateinit var mImageViewAvatar: ImageView
    lateinit var mTextViewNickname: TextView
    lateinit var mTextViewDuration: TextView
    lateinit var mTagFlowLayoutTag: TagFlowLayout
    lateinit var mRecyclerViewRecommendAnchor: RecyclerView
    lateinit var mTextViewSubmit: TextView
    lateinit var mAdapterRecommendAnchor: MultiTypeAdapter

    /**
     * The broadcaster id is written to this class's page event, when one exists, before the layout
     * is inflated and bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCancelable(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (PageEventLogger.pageEvents[SecondaryEvaluationDialog::class.java] as LogPageEventBean?)?.broadcasterId = vo.broadcasterId
        mView = inflater.inflate(R.layout.dialog_secondary_evaluation, container, false)
        mImageViewAvatar = mView.findViewById(R.id.iv_avatar)
        mTextViewNickname = mView.findViewById(R.id.tv_nickname)
        mTagFlowLayoutTag = mView.findViewById(R.id.tfl_tag)
        mTextViewDuration = mView.findViewById(R.id.tv_duration)
        mRecyclerViewRecommendAnchor = mView.findViewById(R.id.rv_recommend_anchor)
        mTextViewSubmit = mView.findViewById(R.id.tv_submit)

        mTextViewNickname.text = vo.nickname
        mTextViewDuration = mView.findViewById(R.id.tv_duration)
        mImageViewAvatar = mView.findViewById(R.id.iv_avatar)

        mView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(EvaluateClickListener(this, 0))
        ImageLoader.loadPortrait(vo.avatar, mImageViewAvatar)
        // The duration is multiplied by 1000 before conversion to Long, so 75 is passed as 75000.
        mTextViewDuration.text = "${getText(R.string.call_duration)}${CommonUtils.formatDurationShort((vo.duration * 1000).toLong())}"

        selectedTags = if (vo.score == 1) {
            vo.goodTags
        } else {
            vo.badTags
        }

        // No more than three tags can be selected at once.
        mTagFlowLayoutTag.setMaxSelectCount(3)
        // The adapter gets this dialog so it can use its inflater, view and viewCache.
        mTagFlowLayoutTag.adapter = EvaluationTagAdapter(this, selectedTags)
        mTagFlowLayoutTag.setOnTagClickListener(
            DispatchListener(
                28,
                this
            )
        )

        // A null recommendList passes null to the adapter; otherwise the list first goes through
        // ListUtils.toMutableList.
        mAdapterRecommendAnchor = MultiTypeAdapter(
            9,
            vo.recommendList?.let { ListUtils.toMutableList(it) }
        ).also {
            it.itemClickListener = ItemClickListener(10, this)
        }
        // The four columns match the decoration's span count of 4 with 10dp gaps.
        mRecyclerViewRecommendAnchor.layoutManager = GridLayoutManager(activity, 4)
        mRecyclerViewRecommendAnchor.adapter = mAdapterRecommendAnchor
        mRecyclerViewRecommendAnchor.addItemDecoration(
            GridItemDecoration(
                4,
                DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)
            )
        )

        mTextViewSubmit.setOnClickListener(EvaluateClickListener(this, 1))
        return mView
    }

    /**
     * Clear the [View] cache.
     */
    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the view is destroyed, so it holds no views from the old
        // layout.
        clearCache()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the window exists only once the dialog is shown: full width,
        // content height, bottom gravity.
        dialog?.window?.also { window ->
            window.attributes = window.attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    /**
     * Callbacks for submitting the rating request and for a tap on a recommended entry, whose id
     * may be null.
     */
    interface Listener {
        fun onSubmitEvaluate(req: SubmitEvaluateReq)
        fun onAnchorClick(anchorId: String?)
    }
}
