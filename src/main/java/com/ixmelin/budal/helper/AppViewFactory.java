/*
 * Builds the scrolling view of one AppView page in two steps: create returns an empty vertical
 * container at once and asks the server for the page's layouts, and showLayouts fills that
 * container when the answer arrives. A list layout gets a row adapter and a button that asks for
 * its next page. The paging state lives on the PageWidget itself, whose items list is the list the
 * adapter shows, so loadItems appends rows by adding to it, and finishLoading decides from
 * currentPage and numPage whether the button stays.
 */
package com.ixmelin.budal.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.model.AppView;
import app.model.CtaItem;
import app.model.ListItem;
import app.model.PageWidget;

import com.ixmelin.budal.R;
import com.ixmelin.budal.wdg.ehgv;

/**
 * Builds the content of a page from its layouts on the server: category 1 a list of items with a
 * button that loads its next page, category 4 call-to-action buttons.
 */
public class AppViewFactory {

    private static final String TAG = "AppViewFactory";

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Returns the page's view at once; its layouts are added when the server answers.
     */
    public static View create(final Context context, ViewGroup frame, PageWidget page, String viewUid, final AppView appView, final ImageLoader imageLoader) {
        // The background follows the dark-theme setting as it stands when the page is built.
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setBackgroundColor(AppHelper.getBackgroundColor(context));
        // Layouts are stacked top to bottom inside the scroll view, in the order the server lists
        // them.
        final LinearLayout layouts = new LinearLayout(context);
        layouts.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layouts);

        // The page's view uid, escaped by Uri.encode, picks which layouts the server returns.
        StringRequest request = new StringRequest(AppHelper.SERVER_URL + "layouts?view_uid=" + Uri.encode(page.viewUid),
                response -> showLayouts(context, layouts, response, appView, imageLoader),
                error -> Log.e(TAG, String.format("[%s][%s] %s", "load_layouts", AppHelper.STATUS_ERROR, error.getMessage())));
        AppController.getInstance().addRequest(request, TAG);
        return scrollView;
    }

    private static void showLayouts(Context context, LinearLayout layouts, String response, AppView appView, ImageLoader imageLoader) {
        try {
            JSONObject object = new JSONObject(response);
            // An answer with the error flag set is logged and leaves the page empty.
            if (object.getBoolean(AppHelper.KEY_ERROR)) {
                Log.e(TAG, String.format("[%s][%s] %s", "load_layouts", AppHelper.STATUS_ERROR, object.getString(AppHelper.KEY_MESSAGE)));
                return;
            }
            ArrayList<PageWidget> widgets = PageWidget.parseLayouts(object.getJSONArray("layouts"));
            for (int index = 0; index < widgets.size(); index++) {
                PageWidget widget = widgets.get(index);
                // Category 1 needs items and category 4 needs ctas; a layout without them, or of
                // any other category, adds nothing. The loop index is passed on to the list.
                if (widget.category == 1 && widget.items != null) {
                    layouts.addView(createList(context, layouts, widget, index, appView, imageLoader));
                } else if (widget.category == 4 && widget.ctas != null) {
                    // Each call-to-action becomes its own button, in array order.
                    for (CtaItem cta : widget.ctas) {
                        layouts.addView(createCta(context, cta));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static View createList(final Context context, LinearLayout layouts, final PageWidget paging, final int index, final AppView appView, ImageLoader imageLoader) {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pg_list, layouts, false);
        paging.layout = layout;
        TextView title = layout.findViewById(R.id.list_title);
        title.setText(paging.name);
        title.setTextColor(AppHelper.getTextColor(context));

        final ehgv listView = layout.findViewById(R.id.page_list);
        listView.setExpanded(true);
        // The adapter wraps paging.items itself, so rows added to that list show up after
        // notifyDataSetChanged.
        listView.setAdapter(new ItemAdapter(context, paging.items, imageLoader));

        final RelativeLayout loadingLayout = layout.findViewById(R.id.list_loading);
        final Button retryButton = layout.findViewById(R.id.list_more);
        // Sets the starting state: the spinner is hidden, and the button shows only if more pages
        // remain.
        finishLoading(loadingLayout, retryButton, paging);
        // A click hides the button, shows the spinner and asks for page currentPage + 1, so with
        // currentPage 2 the URL ends in page=3. The two listeners receive the answer.
        retryButton.setOnClickListener(v -> {
            loadingLayout.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            StringRequest request = new StringRequest(AppHelper.SERVER_URL + "list?view_uid=" + Uri.encode(paging.viewUid) + "&page=" + (paging.currentPage + 1),
                    new ListResponseListener(context, paging, listView, index, layout, appView, loadingLayout, retryButton),
                    new ListErrorListener(loadingLayout, retryButton, paging));
            AppController.getInstance().addRequest(request, TAG);
        });
        return layout;
    }

    /**
     * Appends the items of a page from the server to the list that shows them.
     */
    static void loadItems(Context context, PageWidget paging, JSONArray itemArray, AbsListView listView, int index, RelativeLayout layout, AppView appView) {
        // New rows go onto paging.items, the list the adapter holds, and notifyDataSetChanged
        // redraws the list with them.
        paging.items.addAll(ListItem.parseLayoutItems(itemArray));
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Ends the loading state; the button shows only while pages remain.
     */
    static void finishLoading(RelativeLayout loadingLayout, Button retryButton, PageWidget paging) {
        loadingLayout.setVisibility(View.GONE);
        // With currentPage 1 of numPage 3 the button stays visible; at 3 of 3 it is hidden, and it
        // is also hidden when numPage is 0.
        retryButton.setVisibility(paging.currentPage < paging.numPage ? View.VISIBLE : View.GONE);
    }

    private static Button createCta(final Context context, final CtaItem cta) {
        Button button = new Button(context);
        button.setText(cta.label);
        // The link opens with ACTION_VIEW, so the system picks the app that handles that URI, such
        // as a browser for a web link.
        button.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cta.link))));
        return button;
    }

    /**
     * Rows of a page's list: the item's icon through the ImageLoader and its name.
     */
    static final class ItemAdapter extends ArrayAdapter<ListItem> {
        final ImageLoader imageLoader;

        ItemAdapter(Context context, List<ListItem> items, ImageLoader imageLoader) {
            super(context, R.layout.pg_list_item, items);
            this.imageLoader = imageLoader;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; only their text, colour and image URL are set again.
            View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.pg_list_item, parent, false);
            TextView name = view.findViewById(R.id.item_name);
            name.setText(getItem(position).name);
            name.setTextColor(AppHelper.getTextColor(getContext()));
            NetworkImageView icon = view.findViewById(R.id.item_icon);
            // NetworkImageView shows the placeholder until the ImageLoader delivers the icon, and
            // the ImageLoader's cache serves repeated URLs.
            icon.setDefaultImageResId(R.drawable.placeholder);
            icon.setImageUrl(AppHelper.IMAGE_BASE_URL + getItem(position).icon, imageLoader);
            return view;
        }
    }
}
