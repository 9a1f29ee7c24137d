/*
 * Keeps the tab row in step with swipes: when ViewPager2 selects a page, the tab at the same
 * position in the owner's tab layout is selected.
 */
package cyritec;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.innerchat.android.R;

import vip.weixiang.view.widget.MessageTabLayout;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImFragment owner;

    public TabPageChangeListener(ImFragment owner){
        this.owner = owner;
    }
    @Override
    public final void onPageSelected(int position) {
       TabLayout.Tab tabAt = ((MessageTabLayout)owner.findCachedViewById(R.id.mTabLayout)).getTabAt(position);
       // A position with no matching tab is ignored.
       if(tabAt != null){
           tabAt.select();
       }
    }
}
