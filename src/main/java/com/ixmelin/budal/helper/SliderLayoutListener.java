package com.ixmelin.budal.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.model.AppView;

/**
 * Resizes the slider layout once it has been laid out and then sets up the slider.
 */
final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NestedScrollView scrollView;
    final RelativeLayout layout;
    final Context context;
    final View view;
    final AppView appView;

    SliderLayoutListener(NestedScrollView scrollView, RelativeLayout layout, Context context, View view, AppView appView) {
        this.scrollView = scrollView;
        this.layout = layout;
        this.context = context;
        this.view = view;
        this.appView = appView;
    }

    @Override
    public void onGlobalLayout() {
        // Resizes before building the slider so the pager starts out at its final height. The
        // resize also unregisters this listener, so both steps run once.
        AppViewLayouts.resizeSliderLayout(this, scrollView, layout, context);
        AppViewLayouts.setupSlider(context, view, appView);
    }
}
