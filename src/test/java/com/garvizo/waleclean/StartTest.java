/*
 * Tests the start flow. Application start launches MainNotifyServer and stores first-launch
 * values. A first StarterActivity shows the privacy dialog and then the storage guide before it
 * opens MainActivity, and a later launch skips both. Every test reads and writes
 * CoroutineUtil.sharedPreferences, which carries the flags between these steps.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.garvizo.waleclean.service.MainNotifyServer;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.StarterActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;
import com.garvizo.waleclean.ui.dialog.PermissionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import util.CoroutineUtil;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchAsksForPrivacyAndStorageThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        idle(0);
        assertEquals(MainNotifyServer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The flag is read with a default of true, so false proves that application start wrote
        // it.
        assertFalse(CoroutineUtil.sharedPreferences.getBoolean("first_activate", true));

        StarterActivity activity = open(StarterActivity.class, null);
        PermissionDialog privacy = shown(activity, PermissionDialog.class);
        privacy.getBinding().tvTerm.performClick();
        // The terms link opens an activity whose data is the url_term string.
        assertEquals(app.getString(R.string.url_term), shadowOf(activity).getNextStartedActivity().getDataString());
        privacy.getBinding().btnAgree.performClick();
        idle(0);
        assertTrue(CoroutineUtil.sharedPreferences.getBoolean("agree_privacy", false));
        assertFalse(privacy.isAdded());

        NotifyGuideDialog guide = shown(activity, NotifyGuideDialog.class);
        assertEquals("open_storage", guide.type);
        idle(3000);
        // Three seconds with the guide still open start nothing, so home waits for the guide to
        // close.
        assertNull(shadowOf(activity).getNextStartedActivity());
        guide.getBinding().imgClose.performClick();
        // The animation plays for a second, and home opens 1.5 s after its end.
        idle(2000);
        // 2000 after the close is still inside the 2.5 s; the next 1000 passes it, and the
        // activity then finishes.
        assertFalse(activity.isFinishing());
        idle(1000);
        follow(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchPlaysTheAnimationWithoutAsking() {
        CoroutineUtil.sharedPreferences.edit().putBoolean("agree_privacy", true).apply();
        StarterActivity activity = open(StarterActivity.class, null);
        // An empty fragment list shows that neither dialog was added once privacy had been agreed.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        idle(3000);
        follow(activity, MainActivity.class);
    }

    @Test
    public void installTimeIsStoredOnlyOnTheFirstStart() {
        long installed = CoroutineUtil.sharedPreferences.getLong("time install app", 0L);
        assertTrue(installed > 0);
        // Overwriting the stored time and running onCreate again checks that a second start keeps
        // the value already there.
        CoroutineUtil.sharedPreferences.edit().putLong("time install app", 42L).apply();
        ((CleanMainApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(42L, CoroutineUtil.sharedPreferences.getLong("time install app", 0L));
    }
}
