/*
 * Click listener for the drawer's list. It holds the context, drawer, frame, AppView and
 * ImageLoader given at construction and passes them, with the clicked row's position, to
 * AppViewLayouts.selectDrawerItem, which does the work.
 */
package com.ixmelin.budal.helper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.toolbox.ImageLoader;

import app.model.AppView;

/**
 * Shows the page of the clicked drawer row in the drawer's frame.
 */
final class DrawerItemListener implements AdapterView.OnItemClickListener {
    final Context context;
    final DrawerLayout drawerLayout;
    final FrameLayout frameLayout;
    final AppView appView;
    final ImageLoader imageLoader;

    DrawerItemListener(Context context, DrawerLayout drawerLayout, FrameLayout frameLayout, AppView appView, ImageLoader imageLoader) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.frameLayout = frameLayout;
        this.appView = appView;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is used; the clicked view and the id are ignored.
        AppViewLayouts.selectDrawerItem(context, drawerLayout, frameLayout, appView, position, imageLoader);
    }
}
