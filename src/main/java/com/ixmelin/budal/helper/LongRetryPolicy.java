package com.ixmelin.budal.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import com.ixmelin.budal.R;

/**
 * Volley retry policy with the long timeout of the integer resources.
 */
public class LongRetryPolicy extends DefaultRetryPolicy {

    public LongRetryPolicy(Context context) {
        // Only the timeout changes, in milliseconds from the resource; retries and backoff stay
        // Volley's defaults.
        super(context.getResources().getInteger(R.integer.long_retry_timeout), DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
