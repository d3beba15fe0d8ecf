package com.ixmelin.budal.helper;

import androidx.viewpager.widget.ViewPager;

/**
 * Runnable used to advance the {@link ViewPager} to the next item.
 */
final class AutoSlideRunnable implements Runnable {
    final ViewPager pager;
    final int pageCount;

    AutoSlideRunnable(ViewPager pager, int pageCount) {
        this.pager = pager;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        // Wraps around to the first slide; with pageCount 3 the order is 0, 1, 2, 0.
        int currentIndex = pager.getCurrentItem();
        int nextIndex = 0;

        // If at the last slide, go to the first slide
        if (currentIndex != pageCount - 1) {
            nextIndex = currentIndex + 1;
        }

        pager.setCurrentItem(nextIndex, true);
    }
}
