/*
 * Shows a ranked list: initView builds the RecyclerView and fires the list request, and loadData
 * subscribes a LanraDexObserver to the view model's LiveData so the response fills the podium
 * views and the adapter. The same observer class also handles row taps, and every tap path ends in
 * openAnchorInfo.
 */
package lanradex

import app.customerservice.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.UserApi
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseVmFragment
import com.innerchat.android.R
import app.recycler.decor.LinearSpacingDecoration
import util.DensityUtils
import vip.weixiang.bean.req.user.UserLanraDexListReq
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity

class CoupleFragment : BaseVmFragment<CoupleViewModel>() {

    lateinit var adapter: MultiTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_couple
    }

    override fun initView() {
        adapter = MultiTypeAdapter(7)
        adapter.addChildClickViewIds(R.id.civ_broadcaster_portrait)
        adapter.setOnItemClickListener(LanraDexObserver(fragment = this@CoupleFragment))

        // requireView throws IllegalStateException before the fragment's view exists, so initView
        // must run after the layout from getLayoutId has been inflated.
        val mRecyclerViewList = requireView().findViewById<RecyclerView>(R.id.mRecyclerViewList)
        mRecyclerViewList.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerViewList.adapter = adapter
        mRecyclerViewList.addItemDecoration(
            LinearSpacingDecoration(
                DensityUtils.dpToPx(10f),
                LinearLayoutManager.VERTICAL,
                true
            )
        )

        val req = UserLanraDexListReq()
        // The response is posted into lanraDexLiveData, so it reaches the views only through the
        // observer added in loadData.
        viewModel.request(
            {
                ApiServiceFactory.createService(UserApi::class.java).getLanraDexList(
                    req
                )
            },
            viewModel.lanraDexLiveData
        )
    }

    override fun loadData() {
        // With the fragment as lifecycle owner, LiveData delivers values only while the fragment
        // is at least started and drops this observer when the fragment is destroyed.
        viewModel.lanraDexLiveData.observe(this, LanraDexObserver(fragment = this))
    }

    fun openAnchorInfo(userId: String?) {
        // A null userId is passed through to the launcher unchanged.
        AnchorInfoActivity.Launcher.start(610, requireContext(), userId)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0;
    }

}
