/*
 * Callers need the field set before use; AppTest sets it back to null after each test.
 */
package util;

import android.content.SharedPreferences;

/**
 * Holds the app's shared preferences, which CleanMainApp fills on start.
 */
public final class CoroutineUtil {
    public static SharedPreferences sharedPreferences;
}
