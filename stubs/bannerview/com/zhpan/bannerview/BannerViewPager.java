// Stand-in for com.zhpan.bannerview.BannerViewPager (zhpan BannerViewPager 3.5, not served here): a small working replacement for this app; called members only.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager2 (id vp_main) showing the pages its adapter binds, optionally looping and auto-playing,
 * with a built-in page indicator at the bottom. It follows a lifecycle it observes (pause stops the loop).
 */
public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicatorView;
    private final CompositePageTransformer mCompositePageTransformer = new CompositePageTransformer();
    private ViewPager2.PageTransformer mMarginPageTransformer;
    private ViewPager2.PageTransformer mDefaultPageTransformer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    @SuppressWarnings("rawtypes")
    private BaseBannerAdapter mBannerPagerAdapter;
    private OnPageClickListener mOnPageClickListener;
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;
    private int currentPosition;
    private boolean isLooping;
    private boolean isCanLoop = true;
    private boolean isAutoPlay = true;
    private int interval = 3000;
    private int indicatorVisibility = View.VISIBLE;
    private int indicatorGravity;
    private final Runnable mRunnable = this::handlePosition;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        mViewPager.setId(com.innerchat.android.R.id.vp_main);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        mIndicatorView.setSliderColor(Color.parseColor("#8C6C6D72"), Color.parseColor("#8C18171C"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int dp10 = dp(10);
        lp.setMargins(dp10, dp10, dp10, dp10);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicatorView, lp);
        mMarginPageTransformer = new MarginPageTransformer(dp(20));
        mCompositePageTransformer.addTransformer(mMarginPageTransformer);
        mViewPager.setPageTransformer(mCompositePageTransformer);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int size = getListSize();
                if (size > 0) {
                    int real = BannerUtils.getRealPosition(position, size);
                    if (onPageChangeCallback != null) {
                        onPageChangeCallback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                    }
                    mIndicatorView.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = BannerUtils.getRealPosition(position, getListSize());
                if (onPageChangeCallback != null) {
                    onPageChangeCallback.onPageSelected(currentPosition);
                }
                mIndicatorView.onPageSelected(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeCallback != null) {
                    onPageChangeCallback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int getListSize() {
        return mBannerPagerAdapter == null ? 0 : mBannerPagerAdapter.getListSize();
    }

    private void handlePosition() {
        if (getListSize() > 1 && isAutoPlay) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(mRunnable, interval);
        }
    }

    /**
     * No touch handling pauses this loop here, so auto-play keeps turning pages during a drag,
     * unlike the library's BannerViewPager, which stops the loop while a finger is down and starts
     * it again on release.
     */
    public void startLoop() {
        if (!isLooping && isAutoPlay && getListSize() > 1) {
            mHandler.postDelayed(mRunnable, interval);
            isLooping = true;
        }
    }

    public void stopLoop() {
        if (isLooping) {
            mHandler.removeCallbacks(mRunnable);
            isLooping = false;
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    /**
     * Detaching stops the loop, but attaching again does not restart it here, unlike the library,
     * which starts the loop in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<? super T> adapter) {
        mBannerPagerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        onPageChangeCallback = callback;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        if (autoPlay) {
            isCanLoop = true;
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        isCanLoop = canLoop;
        if (!canLoop) {
            isAutoPlay = false;
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Removes the page-style transformer; the normal page style sets none. */
    public void removeDefaultPageTransformer() {
        if (mDefaultPageTransformer != null) {
            mCompositePageTransformer.removeTransformer(mDefaultPageTransformer);
            mDefaultPageTransformer = null;
        }
    }

    /** Removes the 20dp margin shown between pages while they scroll. */
    public void removeMarginPageTransformer() {
        if (mMarginPageTransformer != null) {
            mCompositePageTransformer.removeTransformer(mMarginPageTransformer);
            mMarginPageTransformer = null;
        }
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        return this;
    }

    /** 0 centre, 2 start, 4 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        mIndicatorView.setIndicatorStyle(indicatorStyle);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicatorView.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) mIndicatorView.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mIndicatorView.setLayoutParams(lp);
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> getData() {
        return mBannerPagerAdapter == null ? new ArrayList<>() : mBannerPagerAdapter.getData();
    }

    /** Shows the data: sets up the pager, the indicator and the loop. */
    @SuppressWarnings("unchecked")
    public void create(List<? extends T> data) {
        if (mBannerPagerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerPagerAdapter.setData(data);
        mBannerPagerAdapter.setCanLoop(isCanLoop);
        mBannerPagerAdapter.setPageClickListener(mOnPageClickListener);
        mViewPager.setAdapter(mBannerPagerAdapter);
        resetCurrentItem(0);
        setupIndicator();
        startLoop();
    }

    @SuppressWarnings("unchecked")
    public void refreshData(List<? extends T> list) {
        if (list != null && mBannerPagerAdapter != null) {
            stopLoop();
            mBannerPagerAdapter.setData(list);
            mBannerPagerAdapter.notifyDataSetChanged();
            resetCurrentItem(0);
            setupIndicator();
            startLoop();
        }
    }

    private void setupIndicator() {
        LayoutParams lp = (LayoutParams) mIndicatorView.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.addRule(indicatorGravity == 2 ? ALIGN_PARENT_LEFT : indicatorGravity == 4 ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        mIndicatorView.setLayoutParams(lp);
        mIndicatorView.setVisibility(getListSize() > 1 ? indicatorVisibility : View.GONE);
        mIndicatorView.setPageSize(getListSize());
        mIndicatorView.onPageSelected(currentPosition);
        mIndicatorView.notifyDataChanged();
    }

    private void resetCurrentItem(int item) {
        currentPosition = item;
        int size = getListSize();
        if (isCanLoop && size > 1) {
            mViewPager.setCurrentItem(BannerUtils.getOriginalPosition(size) + item, false);
        } else {
            mViewPager.setCurrentItem(item, false);
        }
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    public void setCurrentItem(int item) {
        int size = getListSize();
        if (isCanLoop && size > 1) {
            int current = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(current + (item - BannerUtils.getRealPosition(current, size)));
        } else {
            mViewPager.setCurrentItem(item);
        }
    }
}
