/*
 * Enables pull-to-refresh only while a list or grid shows its very top, so a downward drag further
 * down scrolls the list instead of refreshing.
 */
package com.ixmelin.budal.helper;

import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets pull-to-refresh start only while the list is scrolled to its top. GridScrollListener does
 * the same for grids.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final AbsListView listView;
    final SwipeRefreshLayout swipeRefreshLayout;

    ListScrollListener(AbsListView listView, SwipeRefreshLayout swipeRefreshLayout) {
        this.listView = listView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The top is reached when there are no children yet, or when item 0 is first and its top
        // sits at or below the padding. A first child at -20 with padding 0 disables refresh.
        boolean atTop = listView.getChildCount() == 0 || (firstVisibleItem == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
        swipeRefreshLayout.setEnabled(atTop);
    }
}
