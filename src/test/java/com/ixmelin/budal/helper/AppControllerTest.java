/*
 * Checks AppController as the application Robolectric starts. getInstance returns that
 * application, Firebase is set up with the configured application id, and the request queue is
 * built once. The three add methods set the tag, turn caching off and choose one of three retry
 * policies.
 */
package com.ixmelin.budal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.FirebaseApp;
import com.ixmelin.budal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @After
    public void clearFirebase() {
        // Clears FirebaseApp so the next test's application start can set it up again.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void startInitialisesFirebaseAndOneQueue() {
        AppController app = AppController.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(app.getString(R.string.firebase_application_id), FirebaseApp.getInstance().getOptions().getApplicationId());
        // Two calls return the same queue, so it is created once and then reused.
        assertSame(app.getRequestQueue(), app.getRequestQueue());
    }

    @Test
    public void addMethodsTagRequestsAndPickTheirRetryPolicy() {
        AppController app = AppController.getInstance();
        // Each request is cancelled just after being added, so the test needs no answer from this
        // address.
        Request<String> standard = new StringRequest("http://127.0.0.1:9/", null, null);
        Request<String> shortRetry = new StringRequest("http://127.0.0.1:9/", null, null);
        Request<String> longRetry = new StringRequest("http://127.0.0.1:9/", null, null);
        // A null tag and an empty tag both fall back to AppController.TAG, while "mine" is kept,
        // as the assertions below show.
        app.addRequest(standard, null);
        app.addRequestShortRetry(shortRetry, "");
        app.addRequestLongRetry(longRetry, "mine");
        for (Request<String> request : new Request[] {standard, shortRetry, longRetry}) {
            request.cancel();
            assertFalse(request.shouldCache());
        }
        assertEquals(AppController.TAG, standard.getTag());
        assertEquals(AppController.TAG, shortRetry.getTag());
        assertEquals("mine", longRetry.getTag());
        assertTrue(standard.getRetryPolicy() instanceof StandardRetryPolicy);
        assertTrue(shortRetry.getRetryPolicy() instanceof ShortRetryPolicy);
        assertTrue(longRetry.getRetryPolicy() instanceof LongRetryPolicy);
        // The timeouts come from the integer resources through the policies, and the test requires
        // short < standard < long.
        int shortTimeout = shortRetry.getTimeoutMs();
        assertTrue(shortTimeout < standard.getTimeoutMs() && standard.getTimeoutMs() < longRetry.getTimeoutMs());
    }
}
