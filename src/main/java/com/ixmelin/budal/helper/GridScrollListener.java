package com.ixmelin.budal.helper;

import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets pull-to-refresh start only while the grid is scrolled to its top.
 */
final class GridScrollListener extends ListScrollListener {

    /**
     * A GridView is an AbsListView, so the list's top check applies unchanged.
     */
    GridScrollListener(GridView gridView, SwipeRefreshLayout swipeRefreshLayout) {
        super(gridView, swipeRefreshLayout);
    }
}
