/*
 * Drives the owner's ViewPager2 from tab taps, smooth-scrolling to the selected tab's position;
 * together with the page-change listener, this keeps tabs and pages in sync.
 */
package cyritec;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.innerchat.android.R;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ImFragment owner;

    public TabSelectListener(ImFragment owner){
        this.owner = owner;
    }

    /**
     * A null tab falls back to page 0.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ((ViewPager2)owner.findCachedViewById(R.id.mViewPager)).setCurrentItem(tab != null ? tab.getPosition() : 0,true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
