/*
 * Shows one category and tag page of anchors as a two-column grid with pull-to-refresh, load-more
 * and an optional top banner. initView copies the arguments from newInstance into the shared
 * AnchorListReq, wires the refresh layout, banner and grid, then sends the first page request.
 * loadData registers AnchorPageListener observers, which receive each LiveData result and write it
 * back into adapter and anchors. Refresh, load-more and region events all reuse that one request,
 * so its pageNum, category, tag and region decide what the next call fetches. Views come through
 * getViewById, whose cache is emptied in onDestroyView so a new view tree never gets old
 * references.
 */
package anchorpage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billing.ConfigManager
import app.customerservice.adapter.MultiTypeAdapter
import app.customerservice.adapter.ItemClickListener
import app.recycler.decor.GridItemDecoration
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import app.ui.base.BaseVmFragment
import logging.Logger2
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import util.DensityUtils
import vip.weixiang.bean.event.RegionScreeningEvent
import vip.weixiang.bean.repo.AnchorList
import vip.weixiang.bean.req.UserAvatarSearchReq
import vip.weixiang.bean.req.anchor.AnchorListReq
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 *
 *  每个tag的首页
 *
 */
class AnchorPageFragment : BaseVmFragment<AnchorViewModel>() {

    /**
     * Filled from the arguments in initView and copied into request; stays null when the argument
     * is absent.
     */
    private var category: String? = null
    private var tag: String? = null
    /**
     * Both flags must be true for this page to request the banner, register for EventBus and react
     * to region events.
     */
    private var isFirstCategory: Boolean = false
    private var isFirstTag: Boolean = false

    /**
     * Set in initView; AnchorPageListener reads and replaces its data, so nothing may use it
     * before initView has run.
     */
    lateinit var adapter: MultiTypeAdapter

    private lateinit var gridLayoutManager: GridLayoutManager

    var bannerView: BannerViewPager<String>? = null // 广告首页顶部轮播图
    /**
     * Maps a view id to the view found under this fragment's root; clearCache empties it when the
     * view is destroyed.
     */
    private var viewCache = LinkedHashMap<Int, View>() // View缓存
    /**
     * Insertion-ordered working set of anchors: AnchorPageListener rebuilds it on a first page,
     * appends to it on later pages and copies it into the adapter once avatars arrive.
     */
    var anchors = LinkedHashSet<AnchorList>()
    /**
     * One request object shared by refresh, load-more, region events and the listener, which reads
     * pageNum to tell a first page from an appended one.
     */
    val request = AnchorListReq()

    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_page
    }

    override fun initView() {
        // Without arguments, category and tag stay null and both flags stay false, so the banner
        // is hidden and region events are ignored.
        arguments?.let {
            category = it.getString("category")
            tag = it.getString("tag")
            isFirstCategory = it.getBoolean("isFirstCategory")
            isFirstTag = it.getBoolean("isFirstTag")
            Logger2.debug("category: $category, tag: $tag, isFirstCategory: $isFirstCategory, isFirstTag: $isFirstTag")
            request.category = category
            request.tag = tag
        }

        (getViewById(R.id.mSmartRefreshLayout) as SmartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNum is advanced before the call because the listener treats any result that
                // arrives while pageNum > 1 as a page to append.
                request.pageNum += 1
                viewModel.request({ AnchorWallRequestCoroutine(viewModel, request).invokeSuspend() }, viewModel.anchorListLiveData)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 1 makes the listener replace the list instead of appending to it.
                request.pageNum = 1
                viewModel.request({ AnchorWallRequestCoroutine(viewModel, request).invokeSuspend() }, viewModel.anchorListLiveData)
            }

        })

        bannerView = view?.findViewById(R.id.bvp_banner)
        // Reaches the RecyclerView that is the first child of the banner's ViewPager2 to turn off
        // overscroll; every step is null-checked, so a missing view just skips this.
        val viewPager: ViewGroup? = bannerView?.findViewById<ViewPager2>(R.id.vp_main)
        val childView = viewPager?.getChildAt(0)
        (childView as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

        // The banner is requested only on the first tag of the first category and only outside the
        // review package; every other page hides it right away.
        if (!ConfigManager.Holder.INSTANCE.isReviewPackage() && isFirstCategory && isFirstTag) {
            viewModel.request({ BannerInfoCoroutine(viewModel).invokeSuspend() }, viewModel.bannerLiveData)
        } else {
            bannerView?.visibility = View.GONE
        }

        // Taps on iv_call go to ItemClickListener, while taps on a whole item go to
        // AnchorPageListener with type 0, which runs the status and balance checks in onItemClick.
        adapter = MultiTypeAdapter(0).apply {
            setOnItemChildClickListener(ItemClickListener(5, this@AnchorPageFragment))
            addChildClickViewIds(R.id.iv_call)
        }
        adapter.itemClickListener = AnchorPageListener(this, 0)

        // Two columns, matching the decoration's spanCount so the 15dp gaps fall between columns
        // and rows.
        gridLayoutManager = GridLayoutManager(activity, 2)
        (getViewById(R.id.mRecyclerView) as RecyclerView).apply {
            layoutManager = gridLayoutManager
            adapter = this@AnchorPageFragment.adapter
            addItemDecoration(
                GridItemDecoration(
                    spanCount = 2,
                    horizontalSpacing = DensityUtils.dp2px(15F),
                    verticalSpacing = DensityUtils.dp2px(15F)
                )
            )

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // Online status is queried only once scrolling stops, so a fling does not
                        // send a request for every frame.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val firstPosition = gridLayoutManager.findFirstVisibleItemPosition()
                            val lastPosition = gridLayoutManager.findLastVisibleItemPosition()
                            val dataList = this@AnchorPageFragment.adapter.data
                            // The visible-position lookups return -1 (RecyclerView.NO_POSITION)
                            // when nothing is laid out, and clamping keeps the range at 0 or
                            // above. For example, first 4 and last 7 give indices 4..7, so up to
                            // four ids are collected and entries without a userId are skipped.
                            var startPos = if (firstPosition < 0) 0 else firstPosition
                            var endPos = if (lastPosition < 0) 0 else lastPosition
                            val userIds = arrayListOf<String>()
                            if (dataList.size > 0) {
                                for (i in startPos..endPos) {
                                    (dataList[i] as AnchorList).userId?.let { userIds.add(it) }
                                }
                            }
                            // The request is sent even when userIds is empty.
                            viewModel.request({ OnlineStatusCoroutine(viewModel, userIds).invokeSuspend() }, viewModel.onlineStatusLiveData)
                        }
                    }
                }
            })
        }

        // First load with the request's current pageNum; its result reaches the observers
        // registered in loadData.
        viewModel.request({ AnchorWallRequestCoroutine(viewModel, request).invokeSuspend() }, viewModel.anchorListLiveData)
    }

    override fun loadData() {
        // The type number picks the onChanged branch: 1 for banners, 2 for anchor pages, 3 for
        // avatars, 4 for online status. Each observer is tied to the fragment's lifecycle, not to
        // the view's.
        viewModel.bannerLiveData.observe(this@AnchorPageFragment, AnchorPageListener(this@AnchorPageFragment, 1))
        viewModel.anchorListLiveData.observe(this@AnchorPageFragment, AnchorPageListener(this@AnchorPageFragment, 2))
        viewModel.userAvatarLiveData.observe(this@AnchorPageFragment, AnchorPageListener(this@AnchorPageFragment, 3))
        viewModel.onlineStatusLiveData.observe(this@AnchorPageFragment, AnchorPageListener(this@AnchorPageFragment, 4))
    }

    /**
     * Builds one avatar request per anchor whose avatar is not blank, so avatars "a.png", " " and
     * null give one entry. The call is sent even when none qualify, and when its result arrives
     * the type 3 listener pushes anchors into the adapter.
     */
    fun requestUserAvatars(list: List<AnchorList>) {
        val userAvatars = arrayListOf<UserAvatarSearchReq>()
        list.forEach { anchor ->
            anchor.avatar?.let {
                if (it.trim().isNotEmpty()) {
                    userAvatars.add(UserAvatarSearchReq().apply {
                        avatar = anchor.avatar
                        userId = anchor.userId
                    })
                }
            }
        }
        viewModel.request({ UserAvatarCoroutine(viewModel, userAvatars).invokeSuspend() }, viewModel.userAvatarLiveData)
    }

    override fun clearCache() {
        viewCache.clear()
    }

    override fun isEventBusEnabled(): Boolean {
        // 每个tab的首页才需要监听事件
        return isFirstCategory && isFirstTag
    }

    /**
     * Returns the cached view, or looks it up under the current root and caches it. A miss (no
     * view yet, or the id is not in the layout) returns null and is not cached, so a later call
     * tries again.
     */
    fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Clearing after the base teardown drops the views of the destroyed tree; a new view refills
     * the cache through getViewById.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    companion object {
        /** A page of the tag [tag] in [category]; initView reads these arguments. */
        fun newInstance(category: String?, tag: String?, isFirstCategory: Boolean, isFirstTag: Boolean) =
            AnchorPageFragment().apply {
                arguments = android.os.Bundle().apply {
                    putString("category", category)
                    putString("tag", tag)
                    putBoolean("isFirstCategory", isFirstCategory)
                    putBoolean("isFirstTag", isFirstTag)
                }
            }
    }

    /*--------------------------用户所在地筛选-----------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun regionScreeningEvent(event: RegionScreeningEvent) {
        // Other pages get no events because isEventBusEnabled returns false for them. The region
        // stays on request, so later refreshes and load-more pages stay filtered by it.
        if (isFirstCategory && isFirstTag) {
            // 每个tab的首页监听事件做好页码重置
            request.pageNum = 1
            request.region = event.region
            viewModel.request({ AnchorWallRequestCoroutine(viewModel, request).invokeSuspend() }, viewModel.anchorListLiveData)
        }
    }

}
