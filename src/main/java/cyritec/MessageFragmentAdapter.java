/*
 * Feeds ViewPager2 pages from a list of fragments given by the owning ImFragment: the page count
 * is the list size, and each position returns the stored fragment at that index.
 */
package cyritec;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MessageFragmentAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public MessageFragmentAdapter(ImFragment fragment,ArrayList<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }
    @NotNull
    @Override
    public final Fragment createFragment(int i) {
        return fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

}
