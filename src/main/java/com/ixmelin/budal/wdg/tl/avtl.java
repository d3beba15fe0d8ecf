/*
 * Builds the tab strip for an AppView. bind adds one tab per page, in the order of appView.pages,
 * and each tab shows a centred TextView with the page name in the app's text colour.
 */
package com.ixmelin.budal.wdg.tl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.model.AppView;
import app.model.PageWidget;

import com.ixmelin.budal.helper.AppHelper;

/**
 * Tabs of an AppView: one per page, each with its own view showing the page name.
 */
public class avtl extends TabLayout {

    public avtl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppView appView) {
        // Clearing first lets bind run again for another AppView without the old tabs staying.
        removeAllTabs();
        for (PageWidget page : appView.pages) {
            TextView view = new TextView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setGravity(Gravity.CENTER);
            view.setText(page.name);
            view.setTextColor(AppHelper.getTextColor(getContext()));
            addTab(newTab().setCustomView(view));
        }
    }
}
