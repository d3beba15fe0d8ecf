/*
 * Handles a tab selection on the avtl tabs by moving the ViewPager to the tab's position,
 * recording that position as the AppView's selectedIndex, and asking AppViewLayouts to update the
 * tabs. When the context is an AppViewActivity, it also refreshes that activity's menu.
 */
package com.ixmelin.budal.helper;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.AppView;

import com.ixmelin.budal.act.ap.AppViewActivity;
import com.ixmelin.budal.wdg.tl.avtl;

/**
 * Shows the page of the selected tab and recolours the tabs.
 */
final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final ViewPager viewPager;
    final AppView appView;
    final Context context;
    final avtl tabs;

    TabSelectListener(ViewPager viewPager, AppView appView, Context context, avtl tabs) {
        this.viewPager = viewPager;
        this.appView = appView;
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // Set before the update call below, which is given this same AppView.
        appView.selectedIndex = tab.getPosition();
        AppViewLayouts.updateNavigationTabs(context, viewPager, tabs, appView);

        if (context instanceof AppViewActivity) {
            ((AppViewActivity) context).refreshMenu();
        }
    }

    /**
     * Unselect and reselect do nothing, so the pager moves only when the selection changes.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
