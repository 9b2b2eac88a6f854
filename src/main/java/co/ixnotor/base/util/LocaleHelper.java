/*
 * Sets the JVM default locale and the context's resource configuration to the given language code.
 */
package co.ixnotor.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's language to an ISO code such as "en" or "id".
 */
public class LocaleHelper {

    public static void setLocale(Context context, String iso) {
        // Null or empty input leaves the locale unchanged.
        if (context == null || iso == null || iso.equals("")) {
            return;
        }
        Locale locale = new Locale(iso);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Strings read through these resources after this call use the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
