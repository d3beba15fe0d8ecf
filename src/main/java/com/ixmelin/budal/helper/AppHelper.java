package com.ixmelin.budal.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.request.RequestOptions;

import com.ixmelin.budal.R;

/**
 * Constants and view helpers shared by the screens.
 */
public class AppHelper {
    public static final String TOPIC = "global";
    // The app's server: the stand-in of stubs/ on this machine.
    public static final String SERVER_URL = "http://localhost:8089/";
    /**
     * Image names from the server are appended here, so they are paths relative to this base.
     */
    public static final String IMAGE_BASE_URL = SERVER_URL + "images/";
    /**
     * Server replies carry a boolean under this key and, when it is true, a text under
     * KEY_MESSAGE.
     */
    public static final String KEY_ERROR = "error";
    public static final String KEY_MESSAGE = "message";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR = "error";

    public static RequestOptions getImagePlaceholder() {
        // Each call returns a new options object, so one caller's changes don't reach another.
        return new RequestOptions().placeholder(R.drawable.placeholder);
    }

    public static int getBackgroundColor(Context context) {
        // The dark theme swaps the colours: a black background with white text.
        return new DisplaySettings(context).isDarkTheme() ? Color.BLACK : Color.WHITE;
    }

    public static int getTextColor(Context context) {
        return new DisplaySettings(context).isDarkTheme() ? Color.WHITE : Color.BLACK;
    }

    /**
     * A shade of the background: darker on a light one, lighter on a dark one.
     */
    public static int getAccentColor(int background) {
        // Blends a quarter of the way toward black when the luminance is above 0.5, toward white
        // otherwise. For example, Color.WHITE gives 0xFFBFBFBF, since 255 × 0.75 = 191.
        return ColorUtils.blendARGB(background, ColorUtils.calculateLuminance(background) > 0.5 ? Color.BLACK : Color.WHITE, 0.25f);
    }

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
            // loadLabel uses the activity's own label and falls back to the application's label
            // when there is none.
            titleView.setText(packageManager.getActivityInfo(activity.getComponentName(), 0).loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
