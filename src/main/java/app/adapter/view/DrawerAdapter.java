package app.adapter.view;

import android.content.Context;

import app.model.AppView;

/**
 * Rows of the AppView's pages for the drawer, shown as ListAdapter shows them.
 */
public class DrawerAdapter extends ListAdapter {

    /**
     * Rows and layout handling come from ListAdapter; only the layout passed in differs.
     */
    public DrawerAdapter(Context context, int layoutId, AppView appView) {
        super(context, layoutId, appView);
    }
}
