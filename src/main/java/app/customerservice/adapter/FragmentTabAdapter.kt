/*
 * Serves a caller-filled list of fragments to a ViewPager2, using each fragment's hashCode as its
 * item id.
 */
package app.customerservice.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Ids are added only when createFragment runs and never removed, so containsItem is true for
     * every fragment created at least once.
     */
    var savedItemIds = LinkedHashSet<Long>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        savedItemIds.add(fragment.hashCode().toLong())

        return fragment
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return savedItemIds.contains(itemId)
    }
}
