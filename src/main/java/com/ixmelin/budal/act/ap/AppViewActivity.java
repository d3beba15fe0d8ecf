/*
 * Launcher screen that fetches one AppView description from the server and renders it into its
 * container through AppViewLayouts. onCreate wires the toolbar, pull-to-refresh and an
 * ImageLoader, picks the view uid, then calls loadAppView; every pull calls loadAppView again with
 * the same uid. The ImageLoader is shared through getImageLoader, and PageFragment casts its host
 * to this class to reach it.
 */
package com.ixmelin.budal.act.ap;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.activity.BaseActivity;
import app.model.AppView;

import com.ixmelin.budal.R;
import com.ixmelin.budal.helper.AppController;
import com.ixmelin.budal.helper.AppHelper;
import com.ixmelin.budal.helper.AppViewLayouts;

/**
 * The launcher: loads the AppView that its intent names (the default one when none) from the
 * server and shows it; pulling down loads it again.
 */
public class AppViewActivity extends BaseActivity {

    /**
     * Intent extra holding the uid of the AppView to show.
     */
    public static final String EXTRA_VIEW_UID = "view_uid";
    private static final String TAG = "AppViewActivity";

    private String viewUid;
    private ImageLoader imageLoader;
    private TextView titleView;
    private FrameLayout container;
    private SwipeRefreshLayout swipeRefreshLayout;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ap_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the action bar's own title; the AppView title goes into the toolbar_title view
        // instead.
        setTitle(null);
        AppHelper.setupToolbar(this, toolbar);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        container = findViewById(R.id.container);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Pulling down reloads the same view uid through loadAppView.
        swipeRefreshLayout.setOnRefreshListener(this::loadAppView);

        viewUid = getIntent().getStringExtra(EXTRA_VIEW_UID);
        // With no extra, the uid comes from the default_view_uid string resource.
        if (viewUid == null) {
            viewUid = getString(R.string.default_view_uid);
        }

        imageLoader = new ImageLoader(AppController.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            // LruCache counts entries by default, so this cache keeps at most 32 bitmaps and
            // evicts the least recently used.
            private final LruCache<String, Bitmap> cache = new LruCache<>(32);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });

        loadAppView();
    }

    private void loadAppView() {
        // The spinner is turned off again in both the response and the error listener.
        swipeRefreshLayout.setRefreshing(true);
        StringRequest request = new StringRequest(AppHelper.SERVER_URL + "app_view?view_uid=" + Uri.encode(viewUid), response -> {
            swipeRefreshLayout.setRefreshing(false);
            try {
                JSONObject object = new JSONObject(response);
                // When the server sets the error flag, its message is logged and the screen keeps
                // what it showed before.
                if (object.getBoolean(AppHelper.KEY_ERROR)) {
                    Log.e(TAG, object.getString(AppHelper.KEY_MESSAGE));
                    return;
                }
                // The AppView is read with tag 0, the only tag that fills its fields.
                AppView appView = new AppView(object.getJSONObject("app_view"), 0);
                titleView.setText(appView.title);
                AppViewLayouts.showAppView(this, container, appView, imageLoader, swipeRefreshLayout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
            // String.valueOf keeps the log call working when the error has no message.
            Log.e(TAG, String.valueOf(error.getMessage()));
        });
        AppController.getInstance().addRequest(request, TAG);
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }
}
