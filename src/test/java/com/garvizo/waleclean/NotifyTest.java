/*
 * Tests the notification-hiding feature end to end: the guide to the listener settings, and the
 * app list where hidden packages are chosen. It covers NotifyListenerServer caching notifications
 * from hidden apps, NotifyManagerService's foreground notification that shows the hidden count,
 * and the clean screen that removes cached items. Hidden packages are stored as a Gson JSON array
 * under "notify_hide_app". Listener access is granted by writing the secure setting. The
 * listener's cache and connected flag are static fields that tests set and read directly.
 * connect() builds the manager before the listener so managerView() can read the manager's
 * notification, and stopManager destroys it after each test.
 */
package com.garvizo.waleclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static util.CoroutineUtil.sharedPreferences;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvizo.waleclean.adapter.NotifyAppAdapter;
import com.garvizo.waleclean.adapter.NotifyCleanAdapter;
import com.garvizo.waleclean.service.NotifyListenerServer;
import com.garvizo.waleclean.service.NotifyManagerService;
import com.garvizo.waleclean.ui.activity.GuidePermissionActivity;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import bean.NotifyItem;

public class NotifyTest extends AppTest {
    /**
     * Package names for fake launcher apps added through the shadow package manager.
     */
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NotifyManagerService> manager;

    @After
    public void stopManager() {
        // The service's running flag and instance are static.
        if (manager != null) {
            manager.destroy();
        }
    }

    @Test
    public void guideSendsToListenerSettingsAndOpensTheNotificationScreenOnceGranted() {
        MainActivity main = open(MainActivity.class, null);
        main.getBinding().llHead.performClick();
        NotifyGuideActivity guide = follow(main, NotifyGuideActivity.class);
        // The dialog opened from the guide has type "open_notification". Agreeing dismisses it and
        // shows the hand guide over the listener settings.
        NotifyGuideDialog dialog = showDialog(guide);
        assertEquals("open_notification", dialog.type);
        dialog.getBinding().btnAgree.performClick();
        idle(0);
        assertFalse(dialog.isAdded());
        GuidePermissionActivity hand = follow(guide, GuidePermissionActivity.class);
        hand.findViewById(R.id.ll_content).performClick();
        // Tapping the hand guide closes it. The settings intent was started by the guide, so the
        // result goes back to the guide.
        assertTrue(hand.isFinishing());
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());

        // A cancel without access starts nothing and keeps the guide open. Once access is granted,
        // an OK result opens the notification screen and finishes the guide.
        shadowOf(guide).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());
        grantAccess();
        shadowOf(guide).receiveResult(settings, Activity.RESULT_OK, null);
        follow(guide, NotifyShowActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void withAccessOrAfterTheFirstUseTheNotificationScreenOpensAtOnce() {
        grantAccess();
        NotifyGuideActivity guide = open(NotifyGuideActivity.class, null);
        NotifyGuideDialog dialog = showDialog(guide);
        // The close icon dismisses the dialog without starting anything. Agreeing with access
        // already granted skips the settings and opens the notification screen directly.
        dialog.getBinding().imgClose.performClick();
        idle(0);
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(guide).getNextStartedActivity());
        showDialog(guide).getBinding().btnAgree.performClick();
        follow(guide, NotifyShowActivity.class);

        // A connected listener holding notifications makes it the clean screen.
        sharedPreferences.edit().putBoolean("func_first_start_5", false).apply();
        // With the first-start flag cleared, a connected listener and one cached item, the head
        // opens the clean screen instead.
        NotifyListenerServer.isListenerConnected = true;
        NotifyListenerServer.cachedNotifications.add(new NotifyItem("chat", null, null));
        MainActivity main = open(MainActivity.class, null);
        main.getBinding().llHead.performClick();
        assertEquals(NotifyCleanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAppSavesTheHiddenSetAndStartsTheManagerService() {
        installLauncherApp(CHAT);
        installLauncherApp(MAIL);
        // MAIL starts hidden; CHAT does not.
        hide(MAIL);
        NotifyShowActivity show = open(NotifyShowActivity.class, null);
        // Opening the app list allows cleaning and clears the first-start flag for function 5.
        idle(0);
        assertTrue(sharedPreferences.getBoolean("can_clean_notify", false));
        assertFalse(sharedPreferences.getBoolean("func_first_start_5", true));
        List<String> listed = new ArrayList<>();
        show.getAdapter().apps.forEach(app -> listed.add(app.packageName));
        assertEquals(2, listed.size());
        // Rows are found by each package's index in the adapter's list, so the test does not
        // depend on the listing order.
        NotifyAppAdapter.NotifyViewHolder chat = row(show.getBinding().rvApp, listed.indexOf(CHAT));
        NotifyAppAdapter.NotifyViewHolder mail = row(show.getBinding().rvApp, listed.indexOf(MAIL));
        assertTrue(mail.selectBox.isChecked());
        assertFalse(chat.selectBox.isChecked());

        // With no app left hidden, the manager service is not started.
        shadowOf(app).clearStartedServices();
        // Unhiding MAIL leaves an empty JSON array and starts no service.
        mail.itemView.performClick();
        assertEquals("[]", hidden());
        assertTrue(shadowOf(app).getAllStartedServices().isEmpty());
        chat.itemView.performClick();
        mail.itemView.performClick();
        // Hiding both apps starts the manager service. Built from that intent, it shows 0 hidden
        // and posts notification 1001.
        assertTrue(hidden(), hidden().contains(CHAT) && hidden().contains(MAIL));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotifyManagerService.class.getName(), start.getComponent().getClassName());
        manager = Robolectric.buildService(NotifyManagerService.class, start).create();
        Notification first = shadowOf(manager.get()).getLastForegroundNotification();
        assertManagerCount(0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(1001));
        // One second later the foreground notification has been replaced by a new object.
        idle(1000);
        assertNotSame(first, shadowOf(manager.get()).getLastForegroundNotification());

        // Unhiding every app takes the manager's notification away.
        chat.itemView.performClick();
        // With the hidden set empty, notification 1001 is cancelled.
        mail.itemView.performClick();
        assertEquals("[]", hidden());
        assertNull(shadowOf(notifications).getNotification(1001));
    }

    @Test
    public void listenerCachesHiddenAppsNotificationsNewestFirstOncePerId() throws InterruptedException {
        installLauncherApp(CHAT);
        // Hides CHAT and this app's own package.
        hide(CHAT, app.getPackageName());
        // Notifications get ids 1 to 4 in order: chat "one", chat "two", mail, own. Only the chat
        // ones are cached and taken off the bar. The own app's notification stays even though it
        // is hidden, so two remain active and the manager shows 2 with an icon.
        NotifyListenerServer listener = connect(CHAT, "one", CHAT, "two", MAIL, "mail", app.getPackageName(), "own");
        assertEquals(List.of("one", "two"), cachedTitles());
        assertEquals(2, listener.getActiveNotifications().length);
        assertManagerCount(2);
        assertEquals(View.VISIBLE, managerView().findViewById(R.id.icon_app).getVisibility());

        // Id 5 is posted before can_clean_notify is set, so it stays in the bar and out of the
        // cache. Later, 7 goes to the front, and reposting id 1 replaces the old "one" and moves
        // it to the front.
        post(listener, CHAT, 5, "before can_clean_notify");
        sharedPreferences.edit().putBoolean("can_clean_notify", true).apply();
        post(listener, CHAT, 7, "seven");
        post(listener, CHAT, 1, "one again");
        assertEquals(List.of("one again", "seven", "two"), cachedTitles());
        // Mail's, this app's and the one posted before cleaning was allowed stay in the bar.
        assertEquals(3, listener.getActiveNotifications().length);
    }

    @Test
    public void cleanScreenRemovesTheCheckedNotifications() throws InterruptedException {
        NotifyCleanActivity clean = openCleanScreen();
        NotifyCleanAdapter.NotifyViewHolder first = row(clean.getBinding().rvApp, 0);
        NotifyCleanAdapter.NotifyViewHolder second = row(clean.getBinding().rvApp, 1);
        // The first row shows its title and text. The second was posted with a null title, so it
        // shows its package name.
        assertEquals("one", first.title.getText().toString());
        assertEquals("text of one", first.describe.getText().toString());
        assertEquals(CHAT, second.title.getText().toString());
        // Tapping a row fires that notification's content intent. The second's title extra is
        // null; the first's is "one".
        second.itemView.performClick();
        assertNull(shadowOf(app).getNextStartedActivity().getStringExtra("title"));
        first.itemView.performClick();
        assertEquals("one", shadowOf(app).getNextStartedActivity().getStringExtra("title"));
        List<NotifyItem> cached = NotifyListenerServer.cachedNotifications;
        // Cleaning with nothing selected leaves the cache list object itself in place.
        clean.getBinding().btnClean.performClick();
        assertSame(cached, NotifyListenerServer.cachedNotifications);
        // Check-all turns both rows on and then off, and the tips count follows.
        clean.getBinding().checkAll.performClick();
        idle(0);
        assertTrue(first.checkBox.isChecked() && second.checkBox.isChecked());
        assertSelected(clean, 2);
        clean.getBinding().checkAll.performClick();
        idle(0);
        assertSelected(clean, 0);
        first.checkBox.performClick();
        assertSelected(clean, 1);
        // A row bound to another item leaves the one it showed as it was.
        clean.getAdapter().onBindViewHolder(first, 1);
        assertSelected(clean, 1);
        clean.getAdapter().onBindViewHolder(first, 0);

        // Cleaning the one checked item leaves one item in the cache and in the list. The
        // selection resets and the manager count drops to 1.
        clean.getBinding().btnClean.performClick();
        idle(0);
        assertEquals(1, NotifyListenerServer.cachedNotifications.size());
        assertEquals(1, clean.getAdapter().getItemCount());
        assertSelected(clean, 0);
        assertManagerCount(1);
        // Back from the clean screen leads to the app list.
        clean.getBinding().layoutToolBar.ivBack.performClick();
        follow(clean, NotifyShowActivity.class);
    }

    private static NotifyGuideDialog showDialog(NotifyGuideActivity guide) {
        // The button opens the guide dialog. idle(0) lets the fragment transaction run before the
        // dialog is looked up.
        guide.getBinding().btnClean.performClick();
        idle(0);
        return shown(guide, NotifyGuideDialog.class);
    }

    private void grantAccess() {
        // The value names the listener as package, slash, class name.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotifyListenerServer.class.getName());
    }

    private NotifyCleanActivity openCleanScreen() throws InterruptedException {
        // CHAT is hidden with two notifications: "one" and one with a null title.
        installLauncherApp(CHAT);
        hide(CHAT);
        connect(CHAT, "one", CHAT, null);
        NotifyCleanActivity clean = open(NotifyCleanActivity.class, null);
        idle(0);
        return clean;
    }

    private void assertSelected(NotifyCleanActivity clean, int count) {
        assertEquals(app.getString(R.string.str_notify_select, count), clean.getBinding().tvTips.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T row(RecyclerView list, int position) {
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> cachedTitles() {
        // Titles are read from each cached item's notification extras, in cache order.
        return NotifyListenerServer.cachedNotifications.stream()
                .map(item -> item.sbn.getNotification().extras.getString(Notification.EXTRA_TITLE)).collect(Collectors.toList());
    }

    private void post(NotifyListenerServer listener, String packageName, int id, String title) {
        // Adds the notification to the shadow's active list, then delivers the listener's own
        // StatusBarNotification for that key, as the system would.
        String key = shadowOf(listener).addActiveNotification(packageName, id, notification(title));
        listener.onNotificationPosted(listener.getActiveNotifications(new String[]{key})[0]);
    }

    /** Starts the manager and connects a listener that finds the given notifications. */
    private NotifyListenerServer connect(String... packageAndTitle) throws InterruptedException {
        manager = Robolectric.buildService(NotifyManagerService.class).create();
        NotifyListenerServer listener = Robolectric.buildService(NotifyListenerServer.class).create().get();
        for (int i = 0; i < packageAndTitle.length; i += 2) {
            // Ids come from the pair index i / 2 + 1, so two notifications from one package get
            // separate ids 1 and 2.
            shadowOf(listener).addActiveNotification(packageAndTitle[i], i / 2 + 1, notification(packageAndTitle[i + 1]));
        }
        listener.onListenerConnected();
        // The connect work runs in a job off the main thread. The loop waits up to 200 × 10 ms = 2
        // s while it is active, then idle(0) runs any pending main-thread work.
        for (int i = 0; i < 200 && listener.getJob().isActive(); i++) {
            Thread.sleep(10);
        }
        idle(0);
        return listener;
    }

    private Notification notification(String title) {
        Intent open = new Intent(app, NotifyShowActivity.class).putExtra("title", title);
        // The request code is String.valueOf(title).hashCode(), so each title, or "null", gets its
        // own PendingIntent. Extras alone would not tell two PendingIntents apart.
        return new Notification.Builder(app, "chat").setContentTitle(title).setContentText("text of " + title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(PendingIntent.getActivity(app, String.valueOf(title).hashCode(), open, PendingIntent.FLAG_IMMUTABLE)).build();
    }

    private void installLauncherApp(String packageName) {
        // A MAIN/LAUNCHER filter makes the package resolve as a launcher activity.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void hide(String... packageNames) {
        // Stored as a Gson array, so an empty hidden set reads "[]".
        sharedPreferences.edit().putString("notify_hide_app", new Gson().toJson(packageNames)).apply();
    }

    private static String hidden() {
        return sharedPreferences.getString("notify_hide_app", "");
    }

    private View managerView() {
        // Inflates the last foreground notification's RemoteViews into a throwaway parent so its
        // views can be read.
        return shadowOf(manager.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    private void assertManagerCount(int count) {
        TextView text = managerView().findViewById(R.id.tv_count);
        // The label is the count, a space, then the notify_has_hide string.
        assertEquals(count + " " + app.getString(R.string.notify_has_hide), text.getText().toString());
    }
}
