/*
 * Forwards ViewPager2 scroll and selection callbacks to the owning subscribe dialog's page
 * indicator, so the indicator follows the pager as the user swipes. When the dialog has no
 * indicator, each callback does nothing beyond the base class.
 */
package dialog;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

public final class IndicatorPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SubscribeDialog owner;

    public IndicatorPageChangeCallback(SubscribeDialog owner) {
        
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        super.onPageScrolled(position, positionOffset, offsetPixels);
        // The indicator is read from the owner on every callback instead of being cached, so one
        // set or cleared after this callback is registered is still picked up.
        BaseIndicatorView indicator = owner.indicatorView;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Selection uses the same lookup and null check as scrolling.
        BaseIndicatorView indicator = owner.indicatorView;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }
}
