/*
 * Shows a guardian ranking for one broadcaster and guardian cycle, with the current user's avatar
 * and nickname above the list. The factory puts both values into the arguments bundle, and
 * initView reads them back. initView also sets up the spaced vertical list and starts the rank
 * request only when both values are present. loadData observes rankLiveData with a
 * DispatchListener. mAdapter is lateinit and assigned in initView, so reading it before initView
 * throws UninitializedPropertyAccessException.
 */
package app.guardian.rank

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.recycler.decor.LinearSpacingDecoration
import app.ui.base.BaseVmFragment
import app.banner.DispatchListener
import app.ui.binding.ImageLoader
import app.customerservice.adapter.MultiTypeAdapter
import app.billing.UserManager
import util.DensityUtils
import vip.weixiang.bean.req.anchor.GuardRankListReq

class CycleRankFragment : BaseVmFragment<CycleRankViewModel>() {

    object Factory {
        /**
         * Arguments live in the fragment's bundle rather than constructor fields, so the framework
         * keeps them when it recreates the fragment.
         */
        fun newInstance(guardianCycle: Int, broadcasterId: String): CycleRankFragment = CycleRankFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString(PARAM_BROADCASTER_ID, broadcasterId)
                bundle.putInt(PARAM_GUARDIAN_CYCLE, guardianCycle)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cycle_rank

    override fun initView() {
        // Without arguments, both fields stay null and no request is made.
        arguments?.let {
            broadcasterId = it.getString(PARAM_BROADCASTER_ID)
            // getInt returns 0 for a missing key, so guardianCycle becomes non-null whenever
            // arguments exist, while a missing broadcasterId stays null.
            guardianCycle = it.getInt(PARAM_GUARDIAN_CYCLE)
        }
        val user = UserManager.Holder.INSTANCE.getUser()
        val imageUrl = user.avatarUrl
        val ivPortrait = requireView().findViewById<CircleImageView>(R.id.mCircleImageViewSelfPortrait)
        ImageLoader.loadPortrait(imageUrl, ivPortrait)
        requireView().findViewById<TextView>(R.id.mTextViewSelfNickname).text = user.nickname

        mAdapter = MultiTypeAdapter(11)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerViewRank).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            // Each row gets a 10dp gap below it, and because includeEdge is true the first row
            // also gets 10dp above.
            addItemDecoration(LinearSpacingDecoration(DensityUtils.dp2px(10f), LinearLayoutManager.VERTICAL, true))
        }
        // The request runs only when both broadcasterId and guardianCycle are non-null.
        broadcasterId?.let { bid ->
            guardianCycle?.let {
                val req = GuardRankListReq()
                req.broadcasterId = bid
                req.guardianCycle = it
                req.isRemoteImageUrl = true
                val vm = viewModel
                // The block hands vm and req to guardRankListRequest, which calls the view model's
                // repository; rankLiveData is passed alongside it.
                vm.request({ guardRankListRequest(vm, req) }, vm.rankLiveData)
            }
        }
    }

    override fun loadData() {
        // The fragment is the lifecycle owner, so LiveData delivers results only while the
        // fragment is at least started.
        viewModel.rankLiveData.observe(this, DispatchListener(20, this))
    }

    private var guardianCycle : Int? = null
    private var broadcasterId : String? = null

    companion object {
        const val PARAM_BROADCASTER_ID = "broadcasterId"
        private const val PARAM_GUARDIAN_CYCLE = "guardianCycle"
    }

    lateinit var mAdapter: MultiTypeAdapter

}
