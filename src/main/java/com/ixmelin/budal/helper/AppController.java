package com.ixmelin.budal.helper;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.CookieManager;

import c.c.c.d_2;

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

    private c.a.a.r requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Reads strings through the static instance, so it must only run after instance is assigned in
     * onCreate.
     */
    private static void initFirebase() {
        c.c.c.f.a_2 builder = new c.c.c.f.a_2();
        builder.a(instance.getString(R.string.firebase_api_key));
        builder.b(instance.getString(R.string.firebase_application_id));
        c.c.c.f options = builder.a();
        d_2.a(instance.getApplicationContext(), options);

        // Subscribe the device to the topic
        com.google.firebase.messaging.a_2.a().a(AppHelper.TOPIC);
    }

    /**
     * Add a request to the queue.
     *
     * @param req the request to add to the queue.
     * @param tag the request tag; {@link #TAG} is used when empty.
     */
    public <T> void addRequest(c.a.a.q<T> req, String tag) {
        // Set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // Disable Volley caching
        req.setShouldCache(false);

        // Set the new retry policy
        req.setRetryPolicy(new StandardRetryPolicy(this));

        getRequestQueue().a(req);
    }

    /**
     * The queue is created on first use with the application context so it is not tied to any
     * activity.
     */
    public c.a.a.r getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = c.a.a.a.p.a(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * Same as addRequest, but with ShortRetryPolicy.
     */
    public <T> void addRequestShortRetry(c.a.a.q<T> req, String tag) {
        // Set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // Disable Volley caching
        req.setShouldCache(false);

        // Set the new retry policy
        req.setRetryPolicy(new ShortRetryPolicy(this));

        getRequestQueue().a(req);
    }

    /**
     * Same as addRequest, but with LongRetryPolicy.
     */
    public <T> void addRequestLongRetry(c.a.a.q<T> req, String tag) {
        // Set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // Disable Volley caching
        req.setShouldCache(false);

        // Set the new retry policy
        req.setRetryPolicy(new LongRetryPolicy(this));

        getRequestQueue().a(req);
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
