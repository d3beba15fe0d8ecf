package com.ixmelin.budal.helper;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import com.ixmelin.budal.R;

/**
 * Main application.
 */
public class AppController extends Application {

    public static final String         TAG = "AppController";

    /**
     * Set in onCreate; stays null until the application has been created.
     */
    private static AppController       instance;

    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Reads strings through the static instance, so it must only run after instance is assigned in
     * onCreate.
     */
    private static void initFirebase() {
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApiKey(instance.getString(R.string.firebase_api_key))
                .setApplicationId(instance.getString(R.string.firebase_application_id))
                .build();
        FirebaseApp.initializeApp(instance.getApplicationContext(), options);

        // Subscribe the device to the topic
        FirebaseMessaging.getInstance().subscribeToTopic(AppHelper.TOPIC);
    }

    /**
     * Add a request to the queue.
     *
     * @param req the request to add to the queue.
     * @param tag the request tag; {@link #TAG} is used when empty.
     */
    public <T> void addRequest(Request<T> req, String tag) {
        // Set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // Disable Volley caching
        req.setShouldCache(false);

        // Set the new retry policy
        req.setRetryPolicy(new StandardRetryPolicy(this));

        getRequestQueue().add(req);
    }

    /**
     * The queue is created on first use with the application context so it is not tied to any
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * Same as addRequest, but with ShortRetryPolicy.
     */
    public <T> void addRequestShortRetry(Request<T> req, String tag) {
        // Set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // Disable Volley caching
        req.setShouldCache(false);

        // Set the new retry policy
        req.setRetryPolicy(new ShortRetryPolicy(this));

        getRequestQueue().add(req);
    }

    /**
     * Same as addRequest, but with LongRetryPolicy.
     */
    public <T> void addRequestLongRetry(Request<T> req, String tag) {
        // Set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // Disable Volley caching
        req.setShouldCache(false);

        // Set the new retry policy
        req.setRetryPolicy(new LongRetryPolicy(this));

        getRequestQueue().add(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before initFirebase, which depends on it.
        instance = this;

        CookieManager.getInstance().setAcceptCookie(true);

        // also init Firebase
        initFirebase();
    }
}
