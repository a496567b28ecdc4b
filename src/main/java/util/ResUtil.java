/*
 * Both methods go through CleanMainApp.getMainContext(), so code that has no Context of its own
 * can look up a string or a drawable by resource id.
 */
package util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garvizo.waleclean.CleanMainApp;

/**
 * Reads resources through the application context.
 */
public final class ResUtil {
    public static String getStr(int id) {
        return CleanMainApp.getMainContext().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(CleanMainApp.getMainContext(), id);
    }
}
