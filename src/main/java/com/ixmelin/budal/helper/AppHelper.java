package com.ixmelin.budal.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixmelin.budal.R;

/**
 * Constants and view helpers shared by the screens.
 */
public class AppHelper {
    public static final String TOPIC = "global";

    /**
     * Gives the toolbar the app's colour; its layout keeps the title and arrow light on it.
     */
    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    /**
     * Shows the screen's label from the manifest in the toolbar's own title view.
     */
    public static void setupToolbarTitle(Activity activity, TextView titleView) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            titleView.setText(packageManager.getActivityInfo(activity.getComponentName(), 0).loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
