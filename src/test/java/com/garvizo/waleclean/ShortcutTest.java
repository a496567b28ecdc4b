/*
 * Tests the notification-bar shortcuts from both ends. MainNotifyServer is started so that its
 * foreground notification and its button PendingIntents exist. NotificationBarReceiver is fed
 * intents from click() to check which activity each button opens. Started activities are taken
 * oldest first through nextStarted(). The receiver's choice depends on
 * CoroutineUtil.sharedPreferences and on NotifyListenerServer's static fields, so each step
 * changes one of them before the next click.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import bean.NotifyItem;

import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.receiver.ActionListenerReceiver;
import com.garvizo.waleclean.receiver.BatteryChangeReceiver;
import com.garvizo.waleclean.receiver.NotificationBarReceiver;
import com.garvizo.waleclean.service.MainNotifyServer;
import com.garvizo.waleclean.service.NotifyListenerServer;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import util.CoroutineUtil;

public class ShortcutTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationBarButtonOpensItsFunction() throws PendingIntent.CanceledException {
        MainNotifyServer service = Robolectric.buildService(MainNotifyServer.class).create().startCommand(0, 1).get();
        assertEquals(1000, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(R.layout.layout_notification_bar,
                shadowOf(service).getLastForegroundNotification().contentView.getLayoutId());

        // FLAG_NO_CREATE only finds a PendingIntent that the service already registered with
        // request code R.id.boost_key and an intent equal apart from extras; if there is none,
        // getBroadcast returns null and send() fails the test.
        PendingIntent.getBroadcast(app, R.id.boost_key, new Intent("notification_click"), PendingIntent.FLAG_NO_CREATE).send();
        // Lets the queued broadcast reach the receiver before the started activity is read.
        idle(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanAnimActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(FunctionControl.CONTROLS.PHONE_BOOST, opened.getSerializableExtra("function_clean"));
        // Besides the activity, the click also broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, which
        // collapses the notification shade.
        assertTrue(closedSystemDialogs());
    }

    @Test
    public void barReceiverRoutesEachButtonAndIgnoresUnknownOnes() {
        NotificationBarReceiver receiver = new NotificationBarReceiver();
        receiver.onReceive(app, click(R.id.clean_key));
        assertEquals(JunkCleanActivity.class.getName(), nextStarted());

        // With a use stored just now under "func_last_use_time_2", cpu_key skips the animation and
        // opens EndingActivity, while power_key right after still gets CleanAnimActivity.
        CoroutineUtil.sharedPreferences.edit().putLong("func_last_use_time_2", System.currentTimeMillis()).apply();
        receiver.onReceive(app, click(R.id.cpu_key));
        assertEquals(EndingActivity.class.getName(), nextStarted());
        receiver.onReceive(app, click(R.id.power_key));
        assertEquals(CleanAnimActivity.class.getName(), nextStarted());

        // The notify-clean button has three outcomes, reached by changing one condition at a time:
        // the guide on a first start, NotifyShowActivity once "func_first_start_5" is false, and
        // NotifyCleanActivity once the listener is connected and holds a cached notification.
        receiver.onReceive(app, click(R.id.btn_notify_clean));
        assertEquals(NotifyGuideActivity.class.getName(), nextStarted());
        CoroutineUtil.sharedPreferences.edit().putBoolean("func_first_start_5", false).apply();
        receiver.onReceive(app, click(R.id.btn_notify_clean));
        assertEquals(NotifyShowActivity.class.getName(), nextStarted());
        NotifyListenerServer.isListenerConnected = true;
        NotifyListenerServer.cachedNotifications.add(new NotifyItem("app", null, null));
        receiver.onReceive(app, click(R.id.btn_notify_clean));
        assertEquals(NotifyCleanActivity.class.getName(), nextStarted());

        // Clearing earlier broadcasts leaves the check below with only what an unknown view id and
        // a null intent produce; neither may start or broadcast anything, and the null intent must
        // not throw.
        shadowOf(app).clearBroadcastIntents();
        receiver.onReceive(app, click(R.id.tv_title));
        receiver.onReceive(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // Before the preferences are loaded the defaults hold: unused so far, and a first start.
        CoroutineUtil.sharedPreferences = null;
        receiver.onReceive(app, click(R.id.boost_key));
        assertEquals(CleanAnimActivity.class.getName(), nextStarted());
        // The "func_first_start_5" value written above is not seen once the preferences are null,
        // so the guide opens again.
        receiver.onReceive(app, click(R.id.btn_notify_clean));
        assertEquals(NotifyGuideActivity.class.getName(), nextStarted());
    }

    @Test
    public void powerAndActionReceiversAreRegisteredAndIgnoreWhatTheyGet() throws PackageManager.NameNotFoundException {
        Intent power = new Intent(Intent.ACTION_POWER_CONNECTED);
        assertTrue(shadowOf(app).getReceiversForIntent(power).stream().anyMatch(r -> r instanceof BatteryChangeReceiver));
        // getReceiverInfo throws NameNotFoundException when ActionListenerReceiver is not declared
        // in the manifest, so this call itself is the assertion.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, ActionListenerReceiver.class), 0);
        new BatteryChangeReceiver().onReceive(app, power);
        new BatteryChangeReceiver().onReceive(app, null);
        new ActionListenerReceiver().onReceive(app, power);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Intent click(int id) {
        return new Intent("notification_click").putExtra("extra_notify_click", id);
    }

    /**
     * If no activity was started, the intent is null and the test fails here.
     * FLAG_ACTIVITY_NEW_TASK is required because a receiver starts activities from a non-activity
     * context.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent.getComponent().getClassName();
    }

    private boolean closedSystemDialogs() {
        return shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()));
    }
}
