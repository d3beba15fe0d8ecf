package com.ixmelin.budal.helper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.model.AppView;

/**
 * Opens the page of the clicked list row. GridItemListener does the same for grid cells.
 */
class ListItemListener implements AdapterView.OnItemClickListener {
    final Context context;
    final AppView appView;

    /**
     * The adapter's rows are appView.pages in order, so a click position is that page's index.
     */
    ListItemListener(Context context, AppView appView) {
        this.context = context;
        this.appView = appView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppViewLayouts.openFragment(context, appView, position);
    }
}
