package com.ixmelin.budal.helper;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Runnable used to scroll the scroll view back to the top.
 */
final class ScrollToTopRunnable implements Runnable {
    final NestedScrollView scrollView;

    /**
     * Posted after a resize so the jump to the top happens after the view has been re-laid out.
     */
    ScrollToTopRunnable(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_UP);
    }
}
