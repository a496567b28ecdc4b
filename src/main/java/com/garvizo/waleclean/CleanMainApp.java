/*
 * Sets up process-wide state when the application process starts. It publishes the application
 * object as a static context, configures the LiveEventBus library, and fills the
 * shared-preferences handle kept in CoroutineUtil before any key is read or written. It writes an
 * install timestamp and clears a first-launch flag only when those keys are still unset, so later
 * launches leave both alone. It then queues the start of a foreground service on the main looper.
 * Callers of getMainContext elsewhere depend on onCreate having already run.
 */
package com.garvizo.waleclean;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.garvizo.waleclean.service.MainNotifyServer;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

import util.CoroutineUtil;

public final class CleanMainApp extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context mainContext;

    /**
     * Returns the context assigned in onCreate; before that assignment it throws the Kotlin
     * uninitialized-property exception rather than returning null.
     */
    public static final Context getMainContext() {
        Context context = mainContext;
        if (context != null) {
            return context;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainContext");
            throw null;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before getMainContext is called two lines below, which would otherwise
        // throw.
        mainContext = this;
        LiveEventBus.config().autoClear(true).enableLogger(false).lifecycleObserverAlwaysActive(true);
        Context context = getMainContext();
        // The handle lives in a static field, so it is created only if nothing has set it yet and
        // every later read here reuses the same instance.
        if (CoroutineUtil.sharedPreferences == null) {
            CoroutineUtil.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences preferences = CoroutineUtil.sharedPreferences;
        Intrinsics.checkNotNull(preferences);
        // Record the install time on the first launch.
        if ((int) preferences.getLong("time install app", 0L) == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences installPreferences = CoroutineUtil.sharedPreferences;
            if (installPreferences != null) {
                SharedPreferences.Editor editor = installPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putLong("time install app", currentTimeMillis);
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }
        }

        SharedPreferences privacyPreferences = CoroutineUtil.sharedPreferences;
        Intrinsics.checkNotNull(privacyPreferences);
        privacyPreferences.getBoolean("agree_privacy", false);
        SharedPreferences activatePreferences = CoroutineUtil.sharedPreferences;
        Boolean firstActivate;
        if (activatePreferences != null) {
            // The default of true makes a missing key count as the first activation; once false is
            // written below, later launches skip the block.
            firstActivate = activatePreferences.getBoolean("first_activate", true);
        } else {
            firstActivate = null;
        }
        Intrinsics.checkNotNull(firstActivate);
        if (firstActivate) {
            SharedPreferences firstPreferences = CoroutineUtil.sharedPreferences;
            if (firstPreferences != null) {
                SharedPreferences.Editor editor = firstPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putBoolean("first_activate", false);
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }
        }

        // The posted task runs on the main thread after onCreate returns, not inline here. It starts
        // the notification-bar service.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // ContextCompat picks startForegroundService on newer platform levels and plain
        // startService on older ones, so one call covers both.
        mainHandler.post(() -> ContextCompat.startForegroundService(this, new Intent(this, MainNotifyServer.class)));
    }
}
