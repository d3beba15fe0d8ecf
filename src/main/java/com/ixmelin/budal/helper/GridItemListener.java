package com.ixmelin.budal.helper;

import android.content.Context;

import app.model.AppView;

/**
 * Opens the page of the clicked grid cell.
 */
final class GridItemListener extends ListItemListener {

    /**
     * Grid cells come from appView.pages in order, just as list rows do.
     */
    GridItemListener(Context context, AppView appView) {
        super(context, appView);
    }
}
