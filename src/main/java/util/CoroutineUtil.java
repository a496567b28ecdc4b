package util;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the app's shared preferences, which CleanMainApp fills on start, and the null checks that
 * the Java classes make as Kotlin's compiler would; kotlin's Intrinsics does the checking.
 */
public final class CoroutineUtil {
    public static SharedPreferences sharedPreferences;

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
