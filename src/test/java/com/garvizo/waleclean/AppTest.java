/*
 * Runs each test under Robolectric with a shared setup and teardown, plus helpers that drive the
 * app as a user would. startProcess prepares the event bus, package records, external storage and
 * file access. open records every activity controller so endProcess can destroy the activities and
 * then reset static state. The helpers chain: open starts a screen, follow opens what it launched,
 * shown finds a fragment, and idle advances the main looper's clock.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieTask;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.service.NotifyListenerServer;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.jeremyliao.liveeventbus.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import util.CoroutineUtil;

/**
 * Base of the app's tests. Robolectric starts a new CleanMainApp for each test but keeps static
 * fields, so what the app and its event bus fill once per process is cleared after each test, and
 * the activities a test opened are destroyed, which drops their event-bus observers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Holds every controller open creates, in order; endProcess walks the list to destroy them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startProcess() {
        // Animations load on the calling thread, so that idling the main looper plays them.
        LottieTask.EXECUTOR = Runnable::run;
        Application app = RuntimeEnvironment.getApplication();
        // Gives the event bus this test's application, since the per-process statics are cleared
        // after every test.
        LiveEventBus.config().setContext(app);
        // The system knows which package runs under the app's uid; Robolectric is told.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        ShadowEnvironment.addExternalDir("storage");
        // Each test starts without all-files access; a test that needs it calls
        // allowAllFiles(true).
        allowAllFiles(false);
    }

    /** Grants or takes back the access to all files, which a fresh install does not have. */
    protected static void allowAllFiles(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the app-op for this uid and package; MODE_ERRORED is the denied state.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        for (ActivityController<?> controller : controllers) {
            try {
                // Pause, stop and destroy follow the lifecycle order. A controller whose activity
                // the test already destroyed throws, and the catch keeps the loop going so the
                // rest are still torn down.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
        // The statics are reset only after the activities are gone, so their teardown still sees
        // them; the next test's application then fills them anew.
        CoroutineUtil.sharedPreferences = null;
        // AppUtils keeps the application in a private static field, so it is set through
        // reflection with a null owner.
        setField(AppUtils.class, null, "sApplication", null);
        // This flag sits on the LiveEventBusCore singleton instance, so the owner passed is
        // LiveEventBusCore.get().
        setField(LiveEventBusCore.class, LiveEventBusCore.get(), "isRegisterReceiver", false);
        // Puts the clean status, groups and total size back to an idle, empty state, and clears
        // the notification listener's instance, cache and connected flag.
        JunkCleanManager.status = JunkCleanManager.CleanStatus.INITIATED;
        JunkCleanManager.groups = new ArrayList<>();
        JunkCleanManager.totalSize = 0;
        NotifyListenerServer.instance = null;
        NotifyListenerServer.cachedNotifications = new ArrayList<>();
        NotifyListenerServer.isListenerConnected = false;
    }

    private static void setField(Class<?> type, Object owner, String name, Object value)
            throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that class, not inherited ones;
        // setAccessible lifts the private access check.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Creates, starts and resumes an activity, as the system does for the intent. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create and resume, and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the home screen with a clean done just now, so that it starts no scan. */
    protected MainActivity openHomeWithoutScan() {
        // The preferences must already be filled, which the app does on start. apply updates the
        // in-memory values at once, so the activity sees this time when it starts.
        CoroutineUtil.sharedPreferences.edit().putLong("last_clean_time", System.currentTimeMillis()).apply();
        return open(MainActivity.class, null);
    }

    /** Writes a file of the given size, with its folders. */
    protected static File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes; an existing file is overwritten, and a size of 0 leaves an
            // empty file.
            out.write(new byte[size]);
        }
        return file;
    }

    /** Opens the activity that the given one started last, which must be of the given type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the started intent from Robolectric's record; if nothing was started the intent is
        // null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The fragment of the given type that the activity shows. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's order; subclasses of the type match
        // too.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** Lets the given time pass on the main thread, running what falls due. */
    protected static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due by then; idle(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
