package com.ixmelin.budal.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import com.ixmelin.budal.R;

/**
 * Volley retry policy with the standard timeout of the integer resources.
 */
public class StandardRetryPolicy extends DefaultRetryPolicy {

    public StandardRetryPolicy(Context context) {
        // The timeout comes from the resource; retry count and backoff multiplier stay at Volley's
        // defaults.
        super(context.getResources().getInteger(R.integer.standard_retry_timeout), DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
