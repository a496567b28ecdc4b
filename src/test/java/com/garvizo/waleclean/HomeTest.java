/*
 * Drives the home screen and the user screen under Robolectric with the AppTest helpers. Each test
 * plants files in external storage or sets times in the shared preferences, opens the screen,
 * clicks views and moves the clock with idle(). It then checks the views, the static
 * JunkCleanManager state, the saved preferences and the next started activity. Several tests set
 * the static scan status and total before opening MainActivity, because the screen reads them to
 * choose between scanning, showing a stored result and reporting no junk.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.garvizo.waleclean.databinding.ActivityMainBinding;
import com.garvizo.waleclean.manager.EventConfig;
import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.activity.UserActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;

import java.io.IOException;

import util.CoroutineUtil;

public class HomeTest extends AppTest {

    @Test
    public void homeScansForJunkAndATileOpensItsFunction() throws IOException {
        // Two APKs, one at the storage root and one in Downloads, give the real scan something to
        // find.
        file(Environment.getExternalStorageDirectory(), "old.apk", 4096);
        file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk", 2048);
        MainActivity home = open(MainActivity.class, null);
        ActivityMainBinding binding = home.getBinding();
        assertEquals(home.getString(R.string.app_name), binding.layoutToolBar.tvTitle.getText().toString());
        assertEquals(View.GONE, binding.layoutToolBar.ivRight.getVisibility());
        // Right after opening, before the clock moves, the scan is still running, so the status
        // text shows the scanning string.
        assertEquals(home.getString(R.string.str_scanning), binding.tvReleased.getText().toString());

        // One second of simulated time lets the scan finish. After that the bar is full, the size
        // block replaces the status text, and the scan time is saved.
        idle(1000);
        assertEquals(JunkCleanManager.CleanStatus.SCAN_FINISHED, JunkCleanManager.status);
        assertTrue(CoroutineUtil.sharedPreferences.getLong("last_scan_time", 0L) > 0);
        assertEquals(100, binding.progressBar.getProgress());
        assertEquals(View.VISIBLE, binding.llSize.getVisibility());
        assertEquals(View.GONE, binding.tvReleased.getVisibility());
        assertTrue(binding.tvUnit.getText().toString().endsWith("GB"));

        assertEquals(FunctionControl.homeFunctions.size(), binding.rvApps.getAdapter().getItemCount());
        // Tapping the first tile opens the clean animation, with the first home function passed as
        // the "function_clean" extra.
        binding.rvApps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CleanAnimActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(FunctionControl.homeFunctions.get(0), opened.getSerializableExtra("function_clean"));

        // The toolbar's back icon leads to the user screen.
        binding.layoutToolBar.ivBack.performClick();
        follow(home, UserActivity.class);
    }

    @Test
    public void scanProgressStepsUpToNinetyFiveAndEndsAtAHundred() {
        // Each post_scan_type event moves the bar one step, but a hundred of them stop at 95. Only
        // a SCAN_FINISHED on junk_scan_code takes the bar to 100.
        MainActivity home = openHomeWithoutScan();
        for (int i = 0; i < 100; i++) {
            LiveEventBus.get("post_scan_type").post(EventConfig.FileType.TYPE_APK);
        }
        idle(0);
        assertEquals(95, home.getBinding().progressBar.getProgress());
        LiveEventBus.get("junk_scan_code").post(JunkCleanManager.CleanStatus.SCAN_FINISHED);
        idle(0);
        assertEquals(100, home.getBinding().progressBar.getProgress());
    }

    @Test
    public void scanRunsOnlyWhenACleanIsDueAndTheLastScanIsOld() {
        long now = System.currentTimeMillis();
        // A clean one minute ago means no scan: the text reads no junk and the status stays
        // INITIATED.
        CoroutineUtil.sharedPreferences.edit().putLong("last_clean_time", now - 60_000L).apply();
        MainActivity cleaned = open(MainActivity.class, null);
        assertEquals(cleaned.getString(R.string.str_no_junk), cleaned.getBinding().tvReleased.getText().toString());
        assertEquals(JunkCleanManager.CleanStatus.INITIATED, JunkCleanManager.status);

        // A clean six minutes ago, with a scan one minute ago and SCAN_FINISHED already set, shows
        // the stored total without scanning again: 1536 / 1024 = 1.5, shown as "1.5KB".
        CoroutineUtil.sharedPreferences.edit().putLong("last_clean_time", now - 6 * 60_000L)
                .putLong("last_scan_time", now - 60_000L).apply();
        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCAN_FINISHED;
        JunkCleanManager.totalSize = 1536;
        MainActivity scanned = open(MainActivity.class, null);
        assertEquals("1.5KB", scanned.getBinding().tvUnit.getText().toString());
        assertEquals(JunkCleanManager.CleanStatus.SCAN_FINISHED, JunkCleanManager.status);
    }

    @Test
    public void sizeTextOpensJunkFilesOnlyAfterAFinishedScan() {
        allowAllFiles(true);
        MainActivity home = openHomeWithoutScan();
        // While the status is SCANNING, a tap on the size starts nothing. Once it is
        // SCAN_FINISHED, the same tap opens the junk list with auto_clean false and clears
        // ask_storage.
        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCANNING;
        home.getBinding().tvJunkSize.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCAN_FINISHED;
        home.getBinding().tvJunkSize.performClick();
        assertFalse(follow(home, JunkCleanActivity.class).getIntent().getBooleanExtra("auto_clean", true));
        assertFalse(CoroutineUtil.sharedPreferences.getBoolean("ask_storage", true));
    }

    @Test
    public void headerTextsContainerAndBackKeyOpenTheirScreens() {
        allowAllFiles(true);
        MainActivity home = openHomeWithoutScan();
        ActivityMainBinding binding = home.getBinding();
        // The head opens the notification guide and the status text opens the junk list. The
        // container opens the junk list with auto_clean true.
        binding.llHead.performClick();
        follow(home, NotifyGuideActivity.class);
        binding.tvReleased.performClick();
        follow(home, JunkCleanActivity.class);
        binding.rlContainer.performClick();
        assertTrue(follow(home, JunkCleanActivity.class).getIntent().getBooleanExtra("auto_clean", false));

        // With ask_storage set, a storage_permission_result event opens the junk list and resets
        // the flag.
        CoroutineUtil.sharedPreferences.edit().putBoolean("ask_storage", true).apply();
        LiveEventBus.get("storage_permission_result").post("");
        idle(0);
        follow(home, JunkCleanActivity.class);
        assertFalse(CoroutineUtil.sharedPreferences.getBoolean("ask_storage", true));

        // Back is consumed: it sends the app to the launcher through a home-category intent, and
        // the activity does not finish.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    @Test
    public void userScreenShowsUseDaysAndVersionAndOpensItsLinks() {
        long day = 24 * 60 * 60 * 1000L;
        // An install time of three and a half days ago shows "Used for 3 days", so part of a day
        // is dropped.
        CoroutineUtil.sharedPreferences.edit().putLong("time install app", System.currentTimeMillis() - 3 * day - day / 2).apply();
        UserActivity user = open(UserActivity.class, null);
        assertEquals("Used for 3 days", user.getBinding().tvUseTime.getText().toString());
        assertEquals("V1.0.0", user.getBinding().tvVersion.getText().toString());

        user.getBinding().llUser.performClick();
        assertEquals(user.getString(R.string.url_term), shadowOf(user).getNextStartedActivity().getDataString());
        user.getBinding().llPrivacy.performClick();
        assertEquals(user.getString(R.string.url_privacy), shadowOf(user).getNextStartedActivity().getDataString());
        // Feedback wraps a send intent in a chooser.
        user.getBinding().llFeedback.performClick();
        Intent chooser = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
