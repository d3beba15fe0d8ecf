/*
 * Handles a failed list request. It logs the Volley error message under the AppViewFactory log
 * tag, then calls AppViewFactory.finishLoading with the loading layout, retry button and paging
 * data, the same call every success-path outcome ends with.
 */
package com.ixmelin.budal.helper;

import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.model.PageWidget;

/**
 * Used to handle a list error.
 */
final class ListErrorListener implements Response.ErrorListener {
    final RelativeLayout loadingLayout;
    final Button retryButton;
    final PageWidget paging;

    ListErrorListener(RelativeLayout loadingLayout, Button retryButton, PageWidget paging) {
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
        this.paging = paging;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AppViewFactory.getLogTag(), String.format("[%s][%s] %s", "load_list", AppHelper.STATUS_ERROR, error.getMessage()));

        AppViewFactory.finishLoading(loadingLayout, retryButton, paging);
    }
}
