package com.ixmelin.budal.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import com.ixmelin.budal.R;

/**
 * Volley retry policy with the short timeout of the integer resources.
 */
public class ShortRetryPolicy extends DefaultRetryPolicy {

    /**
     * The timeout comes from the resource; retry count and backoff multiplier stay at Volley's
     * defaults.
     */
    public ShortRetryPolicy(Context context) {
        super(context.getResources().getInteger(R.integer.short_retry_timeout), DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
