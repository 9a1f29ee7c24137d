// Stand-in for com.zhpan.bannerview.utils.BannerUtils (zhpan BannerViewPager, not served here): a small working replacement for this app; called members only.
package com.zhpan.bannerview.utils;

public final class BannerUtils {
    private BannerUtils() {
    }

    /** Maps a (looping) adapter position to the page index in a list of pageSize items. */
    public static int getRealPosition(int position, int pageSize) {
        return pageSize == 0 ? 0 : position % pageSize;
    }

    /** The adapter position a looping banner starts on: the middle of the range, on page 0. */
    public static int getOriginalPosition(int pageSize) {
        int half = com.zhpan.bannerview.BaseBannerAdapter.MAX_VALUE / 2;
        return half - half % pageSize;
    }
}
