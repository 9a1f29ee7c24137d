/*
 * Shows a three-page ranking screen: a ViewPager2 hosts the charm, rich and couple fragments in
 * that order, and a RadioGroup above it acts as the tab bar. initView makes the pager check the
 * matching radio button on each page change and hands radio changes to a RadioTabListener. Views
 * are looked up through findCachedView, which memoizes findViewById results in viewCache.
 */
package vip.weixiang.ui.rank;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.base.BaseActivity;
import app.ui.base.BaseVmFragment;

import app.rank.charm.CharmFragment;

import util.ListUtils;

import com.innerchat.android.R;

import lanradex.CoupleFragment;

import java.util.LinkedHashMap;
import java.util.List;

import ui.ranking.RadioTabListener;

import org.jetbrains.annotations.NotNull;

import app.rank.rich.RichFragment;

public final class RankActivity extends BaseActivity {
    /**
     * Maps view ids to views already found. findCachedView fills it lazily and it is never
     * cleared.
     */
    @NotNull
    public LinkedHashMap<Integer, View> viewCache;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rank;
    }


    @Override
    public final void initView() {
        ((RadioGroup) findCachedView(R.id.mRadioGroup)).setOnCheckedChangeListener(new RadioTabListener(this, 1));
        List fragments = ListUtils.toArrayList(new BaseVmFragment[]{new CharmFragment(), new RichFragment(), new CoupleFragment()});
        // ViewPager2's first child is its internal RecyclerView. Mode 2 is View.OVER_SCROLL_NEVER,
        // which turns off the over-scroll effect at the first and last page.
        View firstChild = ((ViewPager2) findCachedView(R.id.mViewPager)).getChildAt(0);
        RecyclerView recyclerView = firstChild instanceof RecyclerView ? (RecyclerView) firstChild : null;
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(2);
        }

        ViewPager2 viewPager = (ViewPager2) findCachedView(R.id.mViewPager);
        viewPager.setUserInputEnabled(true);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions follow the order of the fragments list, so reordering that list means
                // reordering these cases.
                switch(position) {
                    case 0:
                        ((RadioGroup) findCachedView(R.id.mRadioGroup)).check(R.id.rb_charm);
                        break;
                    case 1:
                        ((RadioGroup) findCachedView(R.id.mRadioGroup)).check(R.id.rb_rich);
                        break;
                    case 2:
                        ((RadioGroup) findCachedView(R.id.mRadioGroup)).check(R.id.rb_cp);
                }

            }
        });
        ((ViewPager2) findCachedView(R.id.mViewPager)).setAdapter(new FragmentStateAdapter(this) {
            @NotNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances built once in initView, so each position always maps to
                // the same fragment object.
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
    }

    /**
     * A null result is not cached, so a missing id is looked up again on every call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public static final int DEFAULT_TAB;

    public RankActivity() {
        viewCache = new LinkedHashMap<>();
    }

    static {
        DEFAULT_TAB = 0;
    }
}
