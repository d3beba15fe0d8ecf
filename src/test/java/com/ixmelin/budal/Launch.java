/*
 * main runs the single start test through JUnitCore, so Robolectric sets up the app, and passes
 * the launch argument through a system property. The test builds the intent from that argument,
 * sets up the activity, lets the main looper run for a few seconds, then prints visible texts and
 * draws the decor view into a PNG.
 */
package com.ixmelin.budal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelin.budal.act.ap.AppViewActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric outside the test run, as Android would: AppController, then the
 * activity whose class is given, or AppViewActivity with the view uid given. Waits for the server's
 * answers, prints the toolbar title and the texts on screen and writes a screenshot to target/.
 * Run by start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        // args[0] is required. JUnitCore creates Launch itself, so the value reaches start only
        // through this property.
        System.setProperty("launch", args[0]);
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed, so the caller can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String launch = System.getProperty("launch");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppViewActivity.class);
        // A value containing a dot is taken as an activity class name and replaces the component.
        // Any other value is a view uid: for example, home starts AppViewActivity with
        // EXTRA_VIEW_UID set to home.
        if (launch.contains(".")) {
            intent.setClassName(RuntimeEnvironment.getApplication(), launch);
        } else {
            intent.putExtra(AppViewActivity.EXTRA_VIEW_UID, launch);
        }
        // The class is read back from the intent's component, so this line covers both cases.
        // asSubclass throws for a class that is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Thirty rounds of idling plus a 100 ms sleep give about three seconds for network answers
        // to arrive and be handled on the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        System.out.println("title: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple name, with the uid added for a uid launch,
        // for example target/AppViewActivity-home.png.
        String file = "target/" + activityClass.getSimpleName() + (launch.contains(".") ? "" : "-" + launch) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A TextView with no text reports its hint instead, so empty input fields still print
            // what they ask for.
            CharSequence text = textView.length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("text: " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
