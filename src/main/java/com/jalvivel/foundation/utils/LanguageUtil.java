/*
 * Changes the locale of the activity's Resources in place, so later resource lookups use the new
 * language.
 */
package com.jalvivel.foundation.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Switches the app's resources to the given locale.
     */
    public static void resetLanguage(Activity activity, Locale locale) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Views already built keep their text until they are reloaded from resources.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
