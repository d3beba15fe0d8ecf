/*
 * Handles a successful list response. It parses the JSON, hands the items of its "list" array to
 * AppViewFactory.loadItems along with the stored views and AppView, and then records the page
 * numbers in the shared PageWidget. Every path, including a server-reported error and malformed
 * JSON, ends by calling AppViewFactory.finishLoading, so the loading state is always closed.
 */
package com.ixmelin.budal.helper;

import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppView;
import app.model.PageWidget;

/**
 * Used to handle a list response.
 */
final class ListResponseListener implements Response.Listener<String> {
    final Context context;
    final PageWidget paging;
    final AbsListView listView;
    final int index;
    final RelativeLayout layout;
    final AppView appView;
    final RelativeLayout loadingLayout;
    final Button retryButton;

    ListResponseListener(Context context, PageWidget paging, AbsListView listView, int index, RelativeLayout layout, AppView appView, RelativeLayout loadingLayout, Button retryButton) {
        this.context = context;
        this.paging = paging;
        this.listView = listView;
        this.index = index;
        this.layout = layout;
        this.appView = appView;
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppViewFactory.getLogTag(), String.format("[%s][%s] %s", "load_list", AppHelper.STATUS_SUCCESS, response));

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing error flag throws JSONException, which reaches the catch below, so no
            // items are loaded.
            if (!jsonObject.getBoolean(AppHelper.KEY_ERROR)) {
                JSONObject listObject   = jsonObject.getJSONObject("lists");
                JSONArray itemArray     = listObject.getJSONArray("list");

                // Items are loaded before currentPage and numPage are updated, so loadItems still
                // sees the paging values from the previous request.
                AppViewFactory.loadItems(context, paging, itemArray, listView, index, layout, appView);

                // If either count is missing, the exception skips the update. The items are
                // already shown, but paging keeps its old numbers.
                paging.currentPage = listObject.getInt("currentPage");
                paging.numPage     = listObject.getInt("numPage");
            } else {
                String message = jsonObject.getString(AppHelper.KEY_MESSAGE);

                Log.e(AppViewFactory.getLogTag(), String.format("[%s][%s] %s",
                    "load_list", AppHelper.STATUS_ERROR, message
                ));
            }

            AppViewFactory.finishLoading(loadingLayout, retryButton, paging);
        } catch (JSONException e) {
            e.printStackTrace();
            AppViewFactory.finishLoading(loadingLayout, retryButton, paging);
        }
    }
}
