/*
 * Puts the message list, call log and friend list pages in a ViewPager2 and links the pager to the
 * MessageTabLayout in both directions. Page changes go to TabPageChangeListener and tab selections
 * go to TabSelectListener, and each is given this fragment. Views are found through
 * findCachedViewById, which remembers each lookup until clearCache runs.
 */
package cyritec

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.calllog.CallLogFragment
import app.conversation.MessageListFragment
import app.friends.FriendListFragment
import app.ui.base.BaseFragment
import androidx.fragment.app.Fragment
import com.innerchat.android.R
import vip.weixiang.view.widget.MessageTabLayout

/** MainAct's message tab: the tabs of MessageTabLayout (messages, calls, followed) over their pages. */
class ImFragment : BaseFragment() {
    private val viewCache = HashMap<Int, View>()

    override fun getLayoutId(): Int = R.layout.fragment_im

    override fun initView() {
        val pages = arrayListOf<Fragment>(MessageListFragment(), CallLogFragment(), FriendListFragment())
        val pager = findCachedViewById(R.id.mViewPager) as ViewPager2
        pager.adapter = MessageFragmentAdapter(this, pages)
        pager.registerOnPageChangeCallback(TabPageChangeListener(this))
        (findCachedViewById(R.id.mTabLayout) as MessageTabLayout).addOnTabSelectedListener(TabSelectListener(this))
    }

    /**
     * Returns null, and caches nothing, while the fragment has no view or the id is not found.
     * Once a view is cached it is returned without a new lookup, which is why clearCache must
     * empty the cache.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun clearCache() {
        super.clearCache()
        viewCache.clear()
    }
}
