/*
 * Shows a dialog of recommended anchors in a four-column grid, under a title that joins the
 * broadcaster name with a localized caption. onCreateView builds the title and the adapter from
 * the constructor values. onStart sizes the window after that, and the user can cancel the dialog.
 */
package dialog

import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PvLogFragment
import com.innerchat.android.R
import util.ListUtils
import app.recycler.decor.GridItemDecoration
import util.DensityUtils
import vip.weixiang.bean.repo.RecommendAnchor
import java.util.Locale

/**
 * 描述：推荐主播弹窗
 */
class RecommendAnchorDialog(
    private val manager: FragmentManager,
    private val broadcasterName: String,
    private val recommendAnchors: List<RecommendAnchor>
) : PvLogFragment() {

    companion object {
        val TAG = RecommendAnchorDialog::class.java.simpleName
    }

    /**
     * This is null until onCreateView runs, and it is rebuilt each time the view is created.
     */
    var adapter: MultiTypeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val rootView = inflater.inflate(R.layout.dialog_recommend_anchor, container, false)
        val tvTitle = rootView.findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        val rvAnchor = rootView.findViewById<RecyclerView>(R.id.rv_anchor)
        val sb = StringBuilder()
        // Word order follows the direction of the default locale. In a right-to-left locale the
        // caption comes first, then a space, the name and a trailing space. Otherwise the name
        // comes first, so for name N the title is "N " followed by the caption.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            sb.append(getString(R.string.recommend_anchor_dialog_title))
                .append(' ')
                .append(broadcasterName)
                .append(' ')
        } else {
            sb.append(broadcasterName)
                .append(' ')
                .append(getString(R.string.recommend_anchor_dialog_title))
        }
        tvTitle.text = sb.toString()
        // The list is passed in as a mutable list built from recommendAnchors, and item clicks go
        // through an ItemClickListener bound to this adapter.
        adapter = MultiTypeAdapter(14).apply {
            setList(ListUtils.toMutableList(recommendAnchors))
            itemClickListener = ItemClickListener(9, this)
        }
        rvAnchor.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvAnchor.layoutManager = GridLayoutManager(activity, 4)
        rvAnchor.adapter = adapter
        // Both 10 dp spacings are converted to pixels, and the 4 spans match the grid's column
        // count.
        rvAnchor.addItemDecoration(GridItemDecoration(4, DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            // The window width is 85% of the screen width, for example 918 px on a 1080 px
            // display, and the height follows the content.
            params.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
