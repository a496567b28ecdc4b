/*
 * Tests BaseActivity.requestStoragePermission and how activities handle its results. At the
 * default SDK, all-files access goes through the guide dialog, the GuidePermissionActivity overlay
 * and the all-files settings screen, answered through onActivityResult with request code 100. With
 * SDK_INT set to 29, the guide instead leads to a runtime request for two permissions. The
 * callbacks field counts every callback run and adds up across one test. A grant resets
 * JunkCleanManager.status to INITIATED; a refusal leaves it.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.GuidePermissionActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.StarterActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;
import com.garvizo.waleclean.ui.dialog.PermissionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import util.CoroutineUtil;

public class StorageTest extends AppTest {
    private int callbacks;

    @Test
    public void allFilesAccessIsAskedThroughTheGuideAndItsSettingsScreen() {
        StarterActivity start = open(StarterActivity.class, null);
        shown(start, PermissionDialog.class).getBinding().btnAgree.performClick();
        idle(0);
        shown(start, NotifyGuideDialog.class).getBinding().btnAgree.performClick();
        // Robolectric records the overlay before the settings screen.
        ShadowActivity.IntentForResult overlay = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(GuidePermissionActivity.class.getName(), overlay.intent.getComponent().getClassName());
        ShadowActivity.IntentForResult settings = shadowOf(start).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", settings.intent.getAction());
        assertEquals(100, settings.requestCode);

        // Setting SCAN_FINISHED first makes the reset to INITIATED visible; calling
        // onActivityResult directly delivers the settings answer with access allowed.
        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCAN_FINISHED;
        allowAllFiles(true);
        start.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(JunkCleanManager.CleanStatus.INITIATED, JunkCleanManager.status);
        // After the grant, the start flow goes on to MainActivity.
        idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void android11CallsBackAtOnceWithAccessOrWhenNotToAskAndReportsARefusal() {
        MainActivity home = openHomeWithoutScan();
        allowAllFiles(true);
        // Both calls must call back without showing anything: the first because access is granted,
        // the second because "ask_storage" is false even though access is missing.
        BaseActivity.requestStoragePermission(home, () -> callbacks++);
        allowAllFiles(false);
        CoroutineUtil.sharedPreferences.edit().putBoolean("ask_storage", false).apply();
        BaseActivity.requestStoragePermission(home, () -> callbacks++);
        idle(0);
        assertEquals(2, callbacks);
        assertTrue(home.getSupportFragmentManager().getFragments().isEmpty());

        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCAN_FINISHED;
        // A cancelled settings result keeps the scan state and opens JunkCleanActivity.
        home.onActivityResult(100, Activity.RESULT_CANCELED, null);
        idle(0);
        assertEquals(JunkCleanManager.CleanStatus.SCAN_FINISHED, JunkCleanManager.status);
        assertEquals(JunkCleanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void android10AsksForReadAndWriteAndCallsBackEitherWay() {
        // An activity takes one permission request at a time; each answer here has its own.
        MainActivity refused = openHomeWithoutScan();
        MainActivity granted = openHomeWithoutScan();
        // SDK_INT is a static field that stays changed for the rest of the JVM, so the finally
        // block sets it back to 35 even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // A refusal still calls back once but leaves the status; the grant then adds the
            // second call and resets the status.
            answerStorageRequest(refused, false);
            assertEquals(1, callbacks);
            assertEquals(JunkCleanManager.CleanStatus.SCAN_FINISHED, JunkCleanManager.status);

            answerStorageRequest(granted, true);
            assertEquals(2, callbacks);
            assertEquals(JunkCleanManager.CleanStatus.INITIATED, JunkCleanManager.status);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private void answerStorageRequest(MainActivity home, boolean grant) {
        // Each request starts from SCAN_FINISHED with "ask_storage" true, so the guide is shown
        // and any status change belongs to this answer.
        JunkCleanManager.status = JunkCleanManager.CleanStatus.SCAN_FINISHED;
        CoroutineUtil.sharedPreferences.edit().putBoolean("ask_storage", true).apply();
        BaseActivity.requestStoragePermission(home, () -> callbacks++);
        idle(0);
        shown(home, NotifyGuideDialog.class).getBinding().btnAgree.performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Granting through the shadow keeps permission checks in line with the granted result; a
        // denial needs nothing, since the permissions start ungranted.
        if (grant) {
            shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
        idle(0);
    }
}
