/*
 * Tests the junk scan, selection, clean and ending flow of JunkCleanActivity under Robolectric.
 * Tests plant files of known byte sizes, open the screen so the real scan runs, and read the four
 * groups back through the adapter's own group and child views. Expected labels are worked out the
 * way the screen shows them: a byte count divided by a power of 1024 and formatted with "#,##0.#".
 * Other tests preset JunkCleanManager.groups, totalSize and status so no scan runs, or pause the
 * choreographer so frames advance only with idle(). Results are checked in the files on disk, the
 * preferences and the screens that follow.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.junk.model.ChildItem;
import app.junk.model.GroupItem;

import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.CoroutineUtil;

public class JunkCleanTest extends AppTest {

    /** The row the list shows for a group (child < 0) or an item, as the adapter makes it. */
    private static View row(JunkCleanActivity activity, int group, int child) {
        // No view is passed in for reuse, so every call binds a row from the adapter's current
        // data.
        return child < 0 ? activity.getAdapter().getGroupView(group, false, null, activity.getBinding().junkList)
                : activity.getAdapter().getChildView(group, child, false, null, activity.getBinding().junkList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The found size and its unit, as the screen's size and unit views show them. */
    private static String header(JunkCleanActivity activity) {
        // The two parts are joined with a space, so 8000 bytes read "7.8 KB" here, while the row
        // labels read "7.8KB".
        return ((TextView) activity.findViewById(R.id.tv_junk_size)).getText() + " "
                + ((TextView) activity.findViewById(R.id.tv_unit)).getText();
    }

    @Test
    public void scanSelectCleanAndEnding() throws IOException {
        // A 3000-byte APK at the root, a 100-byte text file that is not an APK, and a 5000-byte
        // APK in Downloads.
        File storageApk = file(Environment.getExternalStorageDirectory(), "old.apk", 3000);
        File note = file(Environment.getExternalStorageDirectory(), "note.txt", 100);
        File downloadApk = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "new.apk", 5000);
        // The first repeat of the scan animation comes after the scan: the list fills then.
        JunkCleanActivity activity = open(JunkCleanActivity.class, new Intent());
        assertEquals("Junk files", activity.getBinding().layoutToolBar.tvTitle.getText().toString());
        // There are four groups in a fixed order, and only the APK group starts unchecked. Its
        // label is (3000 + 5000) / 1024 = 7.81, shown as "7.8KB". The system cache size depends on
        // the device, so it is not compared.
        assertEquals(4, activity.getAdapter().getGroupCount());
        String[] names = {"System cache", "App cache", "App leftovers", "APK files"};
        String[] sizes = {null, "0 MB", "0 MB", "7.8KB"};
        boolean[] checked = {true, true, true, false};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(row(activity, i, -1), R.id.tv_junk_name));
            assertEquals(checked[i], ((CheckBox) row(activity, i, -1).findViewById(R.id.ck_junk)).isChecked());
            if (sizes[i] != null) {
                assertEquals(sizes[i], text(row(activity, i, -1), R.id.tv_select_count));
            }
        }
        assertEquals("Log files", text(row(activity, 0, 0), R.id.tv_junk_name));
        assertEquals("Cache files", text(row(activity, 0, 1), R.id.tv_junk_name));
        assertTrue(((CheckBox) row(activity, 0, 1).findViewById(R.id.ck_junk)).isChecked());
        View apkRow = row(activity, 3, 0);
        assertEquals("old.apk", text(apkRow, R.id.tv_junk_name));
        // 3000 / 1024 = 2.93, shown as "2.9KB".
        assertEquals("2.9KB", text(apkRow, R.id.tv_junk_size));
        assertNotNull(((ImageView) apkRow.findViewById(R.id.icon_junk)).getDrawable());
        assertEquals("new.apk", text(row(activity, 3, 1), R.id.tv_junk_name));
        assertEquals(2, activity.getAdapter().getChildrenCount(3));
        long system = JunkCleanManager.groups.get(0).groupSize;
        DecimalFormat format = new DecimalFormat("#,##0.#");
        // With the APK group unchecked, the header counts only the system cache bytes, in GB.
        assertEquals(format.format(system / Math.pow(1024, 3)) + " GB", header(activity));

        ((CheckBox) apkRow.findViewById(R.id.ck_junk)).performClick();
        idle(0);
        // Checking old.apk alone adds its 3000 bytes to the selected total.
        long selected = system + 3000;
        String size = format.format(selected / Math.pow(1024, 3));
        assertEquals(size + " GB", header(activity));

        activity.getBinding().btnClean.performClick();
        // The button only opens the animation, so the file is still on disk at this point.
        assertTrue(storageApk.exists());
        CleanAnimActivity anim = follow(activity, CleanAnimActivity.class);
        assertEquals(size + " GB", anim.getBinding().tvJunkSize.getText() + " " + anim.getBinding().tvUnit.getText());
        // After a second only the checked APK is deleted; new.apk was unchecked and note.txt is
        // not an APK. Both screens finish, and the clean time and the cleaned bytes are saved
        // under the keys ending in 1.
        idle(1000);
        assertFalse(storageApk.exists());
        assertTrue(downloadApk.exists() && note.exists());
        assertTrue(activity.isFinishing());
        assertEquals(JunkCleanManager.CleanStatus.CLEAN_FINISHED, JunkCleanManager.status);
        assertTrue(CoroutineUtil.sharedPreferences.getLong("last_clean_time", 0) > 0);
        assertTrue(CoroutineUtil.sharedPreferences.getLong("func_last_use_time_1", 0) > 0);
        assertEquals(selected, CoroutineUtil.sharedPreferences.getLong("func_clean_size_1", 0));
        assertTrue(anim.isFinishing());
        EndingActivity ending = follow(anim, EndingActivity.class);
        // The ending shows the same figure, with no space before the unit.
        assertEquals(size + "GB released", ending.getBinding().tvReleased.getText().toString());
    }

    @Test
    public void groupCheckSetsItsItemsAndAnEmptySelectionOnlyWarns() throws IOException {
        file(Environment.getExternalStorageDirectory(), "a.apk", 3000);
        file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "b.apk", 5000);
        JunkCleanActivity activity = open(JunkCleanActivity.class, new Intent());
        ((CheckBox) row(activity, 0, -1).findViewById(R.id.ck_junk)).performClick();
        // Unchecking the system cache group clears both of its items. The other groups are at 0 MB
        // and the APK group is unchecked, so the header reads "0 MB".
        idle(0);
        assertFalse(((CheckBox) row(activity, 0, 0).findViewById(R.id.ck_junk)).isChecked());
        assertFalse(((CheckBox) row(activity, 0, 1).findViewById(R.id.ck_junk)).isChecked());
        assertEquals("0 MB", header(activity));
        activity.getBinding().btnClean.performClick();
        // With nothing selected, two seconds pass with only a toast: no screen opens and the list
        // stays.
        idle(2000);
        assertEquals("Please select the items you want to clean up", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((CheckBox) row(activity, 3, -1).findViewById(R.id.ck_junk)).performClick();
        // Checking the APK group checks both of its items, so the header reads (3000 + 5000) /
        // 1024 = "7.8 KB".
        idle(0);
        assertTrue(((CheckBox) row(activity, 3, 1).findViewById(R.id.ck_junk)).isChecked());
        assertEquals("7.8 KB", header(activity));

        // A row reused for another group does not pass that group's state to the one it showed.
        activity.getAdapter().getGroupView(0, false, row(activity, 3, -1), activity.getBinding().junkList);
        // The header stays at 7.8 KB: group 0 is still unchecked and the APK group still checked.
        idle(0);
        assertEquals("7.8 KB", header(activity));
    }

    @Test
    public void scanSkipsACardWithoutUuidAndListsEachDownloadedApkOnce() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A removable, mounted volume with its own path and filesystem UUID is added next to the
        // primary storage. The scan still reaches SCAN_FINISHED.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("card",
                new File("card"), "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsRemovable(true).setFsUuid("1234-ABCD").build());
        // Downloads lie inside the storage that the first walk goes through, as on a phone.
        File root = Environment.getExternalStorageDirectory();
        // Pointing the public directory at the storage root puts Downloads inside the root walk.
        // Both walks then reach new.apk, yet it is listed once.
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        File downloads = new File(root, Environment.DIRECTORY_DOWNLOADS);
        file(downloads, "new.apk", 5000);
        // deep.apk, two folders down, is found too: (5000 + 1000) / 1024 = 5.86, shown as "5.9KB".
        file(new File(downloads, "a/b"), "deep.apk", 1000);
        JunkCleanActivity activity = open(JunkCleanActivity.class, new Intent());
        assertEquals(JunkCleanManager.CleanStatus.SCAN_FINISHED, JunkCleanManager.status);
        assertEquals(2, activity.getAdapter().getChildrenCount(3));
        assertEquals("new.apk", text(row(activity, 3, 0), R.id.tv_junk_name));
        assertEquals("deep.apk", text(row(activity, 3, 1), R.id.tv_junk_name));
        assertEquals("5.9KB", text(row(activity, 3, -1), R.id.tv_select_count));
    }

    @Test
    public void autoCleanOfAFinishedScanWaitsWithoutBlockingAndFreesTheAppCache() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // A 200000-byte app-cache item for this app's own package, with the status preset to
        // SCAN_FINISHED, so opening the screen runs no scan.
        ChildItem cache = new ChildItem(pkg, "Cleaner", null, 200_000, 1, null, true);
        JunkCleanManager.groups.add(new GroupItem("App cache", new ArrayList<>(List.of(cache)), 200_000, true));
        JunkCleanManager.totalSize = 200_000;
        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCAN_FINISHED;
        JunkCleanActivity activity = open(JunkCleanActivity.class, new Intent().putExtra("auto_clean", true));
        // The screen is up before the clean starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // About 800 ms after opening, the animation starts. A second later the screen has finished
        // and a cache-clean time is saved for the package.
        idle(800);
        assertEquals(CleanAnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(1000);
        assertTrue(activity.isFinishing());
        assertTrue(CoroutineUtil.sharedPreferences.getLong("package clean cache_" + pkg, 0) > 0);
    }

    @Test
    public void autoCleanStartsOnceWhenTheScanEndsAfterTheFirstRepeat() throws IOException {
        for (int i = 0; i < 60; i++) {
            file(Environment.getExternalStorageDirectory(), i + ".apk", 10);
        }
        // Frames run only as idle() moves the clock, so the test sees the time between the
        // first repeat (1 s) and the end of the scan (60 files, 20 ms each).
        ShadowChoreographer.setPaused(true);
        JunkCleanActivity activity = open(JunkCleanActivity.class, new Intent().putExtra("auto_clean", true));
        // At 1050 ms the first repeat (1 s) has passed, but 60 files at 20 ms need 1200 ms. One
        // item is pending and the list is still empty.
        idle(1050);
        assertEquals(1, activity.pendingCount);
        assertTrue(activity.getAdapter().isEmpty());
        // The scan ends after the first repeat: its groups fill the list at once, and the clean
        // starts from there, once.
        idle(250);
        // At 1300 ms the scan is over and all four groups are listed.
        assertEquals(4, activity.getAdapter().getGroupCount());
        idle(800);
        // 800 ms later the animation starts. A further 3000 ms brings no second start.
        assertEquals(CleanAnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // The count-up of the found size (in KiB) ends on the same label as the byte total.
        long total = JunkCleanManager.groups.get(0).groupSize;
        assertEquals(new DecimalFormat("#,##0.#").format(total / Math.pow(1024, 3)) + " GB", header(activity));
    }

    @Test
    public void endingListsTheFunctionsUnusedForFiveMinutes() {
        long now = System.currentTimeMillis();
        // Saved cleaned size of 1536 bytes, shown as "1.5KB released". Last-use times: entry 1 six
        // minutes ago (360000 ms), entry 2 four minutes ago (240000 ms), entry 3 just now.
        CoroutineUtil.sharedPreferences.edit().putLong("func_clean_size_1", 1536)
                .putLong("func_last_use_time_1", now - 360_000).putLong("func_last_use_time_2", now - 240_000)
                .putLong("func_last_use_time_3", now).apply();
        EndingActivity ending = open(EndingActivity.class, new Intent()
                .putExtra("function_clean", FunctionControl.CONTROLS.JUNK_FILES));
        assertEquals("1.5KB released", ending.getBinding().tvReleased.getText().toString());
        // The list leaves out the two entries used within the last five minutes. Junk files, last
        // used six minutes ago, is offered.
        assertEquals(Arrays.asList(FunctionControl.CONTROLS.JUNK_FILES, FunctionControl.CONTROLS.POWER_SAVING),
                ending.getAdapter().controls);
        // Junk files asks for all-files access first (the ending stays); another function opens
        // and the ending finishes.
        RecyclerView tabs = ending.getBinding().rvTabs;
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        shown(ending, NotifyGuideDialog.class);
        assertFalse(ending.isFinishing());
        // Scrolling first gives the second tab a view holder to click.
        tabs.scrollToPosition(1);
        idle(0);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(FunctionControl.CONTROLS.POWER_SAVING,
                follow(ending, CleanAnimActivity.class).getIntent().getSerializableExtra("function_clean"));
        assertTrue(ending.isFinishing());
    }
}
