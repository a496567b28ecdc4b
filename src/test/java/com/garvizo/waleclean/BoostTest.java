/*
 * Checks the phone-boost scan and the screens around it end to end under the AppTest setup.
 * install puts fake apps into Robolectric's package manager, and tap clicks a home tile, after
 * which follow opens the screen the tap started. The tests cover the coroutine process scan, a
 * full boost from home through the animation to the ending screen, and the five-minute shortcut.
 * They also cover the scan's filtering and thinning, an empty scan, and a long scan that outlasts
 * the animation.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.PhoneUpActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bean.AppInfo;
import util.CoroutineUtil;

public class BoostTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String packageName, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the text after the last dot, so "org.example.alpha" shows as "alpha"; a
        // name with no dot keeps the whole string, since lastIndexOf returns -1.
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        // FLAG_SYSTEM makes a system app, which the scans below leave out; 0 makes a user app.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void runningProcessScanNamesEachApp() throws InterruptedException {
        install("org.example.alpha", false);
        // Lists one running process named after the installed package, so the scan can match it to
        // that app's record.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(
                List.of(new ActivityManager.RunningAppProcessInfo("org.example.alpha", 1, null)));
        // runBlocking runs the suspend function from Java: the lambda receives the coroutine's
        // continuation and passes it as the last argument.
        List<AppInfo> apps = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> com.garvizo.waleclean.manager.appscan.PackageManager.INSTANCE.getRunningProcesses(done));
        assertEquals("org.example.alpha", apps.get(0).packageName);
    }

    /** Taps the function's tile on the home grid. */
    private static MainActivity tap(MainActivity home, FunctionControl.CONTROLS func) {
        // A function that is not on the grid gives position -1, which has no view holder, and the
        // click then throws.
        int position = FunctionControl.homeFunctions.indexOf(func);
        // Scrolling and then idling lets the grid lay the tile out, since
        // findViewHolderForAdapterPosition finds only laid-out holders.
        home.binding.rvApps.scrollToPosition(position);
        idle(0);
        home.binding.rvApps.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the screen, so the call can be passed straight to follow.
        return home;
    }

    @Test
    public void boostFromHomeCountsAppsStopsThemAndOpensEnding() {
        install("org.example.alpha", false);
        install("org.example.beta", false);
        // Two of the three apps are user apps, which gives the count "2" checked below.
        install("org.example.system", true);
        // Opening lets the animations run to their end: scan, result, then the ending screen.
        CleanAnimActivity anim = follow(tap(open(MainActivity.class, null), FunctionControl.CONTROLS.PHONE_BOOST), CleanAnimActivity.class);
        assertEquals(app.getString(R.string.title_boost), anim.binding.layoutToolBar.tvTitle.getText().toString());
        assertEquals(app.getString(R.string.str_optimizable), anim.binding.tvReleased.getText().toString());
        assertEquals("2", anim.binding.tvJunkSize.getText().toString());
        assertEquals(View.VISIBLE, anim.binding.llRelease.getVisibility());
        // Robolectric records the last package passed to killBackgroundProcesses, so this checks
        // that beta was stopped.
        assertEquals("org.example.beta",
                shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        // The count of 2 is stored together with the last-use time that the boost sets.
        assertEquals(2L, CoroutineUtil.sharedPreferences.getLong("func_clean_size_3", 0L));
        assertTrue(CoroutineUtil.sharedPreferences.getLong("func_last_use_time_3", 0L) > 0);
        EndingActivity ending = follow(anim, EndingActivity.class);
        assertEquals(app.getString(R.string.str_optimized, 2), ending.binding.tvReleased.getText().toString());
        // The animation screen finishes once it has started the ending screen.
        assertTrue(anim.isFinishing());
    }

    @Test
    public void withinFiveMinutesTheTapOpensEndingWithStoredCount() {
        MainActivity home = open(MainActivity.class, null);
        // The app reads the real clock.
        long now = System.currentTimeMillis();
        // 240,000 ms is four minutes ago, inside the five-minute window, and 360,000 ms is six
        // minutes ago, outside it. So the first tap goes straight to the ending screen with the
        // stored count 5, and the second runs the animation.
        CoroutineUtil.sharedPreferences.edit().putLong("func_last_use_time_2", now - 240_000L)
                .putLong("func_clean_size_2", 5L).putLong("func_last_use_time_4", now - 360_000L).apply();
        EndingActivity ending = follow(tap(home, FunctionControl.CONTROLS.CPU_COOL), EndingActivity.class);
        assertEquals(app.getString(R.string.str_optimized, 5), ending.binding.tvReleased.getText().toString());
        // Each follow takes the next intent that home started, so the two taps are checked in
        // turn.
        CleanAnimActivity anim = follow(tap(home, FunctionControl.CONTROLS.POWER_SAVING), CleanAnimActivity.class);
        assertEquals(app.getString(R.string.title_battery), anim.binding.layoutToolBar.tvTitle.getText().toString());
    }

    @Test
    public void scanLeavesOutSystemAppsAndThisAppAndThinsByStep() {
        install("org.example.system", true);
        for (char c = 'a'; c <= 'f'; c++) {
            install("org.example." + c, false);
        }
        List<Object> scanned = new ArrayList<>();
        List<Object> finished = new ArrayList<>();
        // The observers are kept in variables so the finally block can remove the same instances;
        // observeForever would otherwise leave them attached for later tests.
        Observer<Object> onScan = scanned::add;
        Observer<Object> onFinish = finished::add;
        LiveEventBus.get("boost_scan_app").observeForever(onScan);
        LiveEventBus.get("boost_scan_finish").observeForever(onFinish);
        try {
            PhoneUpActivity phoneUp = open(PhoneUpActivity.class,
                    new Intent(app, PhoneUpActivity.class).putExtra("function", FunctionControl.CONTROLS.PHONE_BOOST));
            // Before the scan, the image is the launcher icon and the clean button is hidden.
            assertEquals(R.mipmap.ic_launcher, shadowOf(phoneUp.binding.imgJunk.getDrawable()).getCreatedFromResId());
            assertEquals(View.INVISIBLE, phoneUp.binding.btnClean.getVisibility());
            // One second of looper time lets the scan post each app and finish.
            idle(1000);
            // The events carry labels, and the system app's label is absent.
            assertEquals(List.of("a", "b", "c", "d", "e", "f"), scanned);
            List<String> counted = new ArrayList<>();
            for (AppInfo info : phoneUp.items) {
                counted.add(info.label);
            }
            // Six apps give a step of two.
            assertEquals(List.of("a", "c", "e"), counted);
            // The finish event comes once and carries the same list the screen shows.
            assertEquals(List.of(phoneUp.items), finished);
            // The status line ends with the last label scanned.
            assertEquals("Scan...f", phoneUp.binding.tvNeedClean.getText().toString());
            assertEquals(app.getString(R.string.str_progress_count, 3), phoneUp.binding.tvProgressCount.getText().toString());
            assertEquals(View.VISIBLE, phoneUp.binding.tvProgressCount.getVisibility());
            assertEquals(View.VISIBLE, phoneUp.binding.btnClean.getVisibility());
            // The three thinned apps are shown in a four-column grid.
            assertEquals(4, ((GridLayoutManager) phoneUp.binding.rvApp.getLayoutManager()).getSpanCount());
            assertEquals(3, phoneUp.binding.rvApp.getAdapter().getItemCount());
        } finally {
            LiveEventBus.get("boost_scan_app").removeObserver(onScan);
            LiveEventBus.get("boost_scan_finish").removeObserver(onFinish);
        }
    }

    @Test
    public void emptyListKeepsTheCleanButtonHiddenAndOtherFunctionsShowNoScanText() {
        install("org.example.system", true);
        // Only a system app is installed, so the scan yields nothing.
        PhoneUpActivity phoneUp = open(PhoneUpActivity.class,
                new Intent(app, PhoneUpActivity.class).putExtra("function", FunctionControl.CONTROLS.CPU_COOL));
        idle(1000);
        // For CPU_COOL the status line holds the cooling title instead of a scan text.
        assertEquals(app.getString(R.string.dialog_title_cool), phoneUp.binding.tvNeedClean.getText().toString());
        assertEquals(app.getString(R.string.str_progress_count, 0), phoneUp.binding.tvProgressCount.getText().toString());
        assertEquals(View.INVISIBLE, phoneUp.binding.btnClean.getVisibility());
    }

    @Test
    public void scanAnimationReplaysUntilALongListHasCome() {
        // i from 10 to 39 installs thirty user apps.
        for (int i = 10; i < 40; i++) {
            install("org.example.app" + i, false);
        }
        CleanAnimActivity anim = open(CleanAnimActivity.class, new Intent(app, CleanAnimActivity.class)
                .putExtra("function_clean", FunctionControl.CONTROLS.POWER_SAVING));
        // Thirty apps take at least 1.2 s to scan, longer than the 1 s scan animation: the result
        // still comes once the list is there. Thirty apps give a step of four: indices 0, 4, ... 28.
        assertEquals("8", anim.binding.tvJunkSize.getText().toString());
        // The ending screen shows the same count of eight.
        EndingActivity ending = follow(anim, EndingActivity.class);
        assertEquals(app.getString(R.string.str_optimized, 8), ending.binding.tvReleased.getText().toString());
    }
}
