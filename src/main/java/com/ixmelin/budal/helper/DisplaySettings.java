/*
 * Reads boolean display settings from the private SharedPreferences file display_settings. Each
 * getter reads the stored value afresh, so an existing instance also sees later changes.
 */
package com.ixmelin.budal.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Display settings kept in the app's SharedPreferences; each is off until set.
 */
public class DisplaySettings {
    public static final String PREFERENCES = "display_settings";
    public static final String KEY_DARK_THEME = "dark_theme";
    public static final String KEY_SLIDER = "slider_enabled";

    private final SharedPreferences preferences;

    public DisplaySettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isDarkTheme() {
        // An unset key reads as false, so the light theme is the default.
        return preferences.getBoolean(KEY_DARK_THEME, false);
    }

    public boolean isSliderEnabled() {
        return preferences.getBoolean(KEY_SLIDER, false);
    }
}
