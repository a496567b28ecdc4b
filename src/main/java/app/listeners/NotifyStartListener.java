/*
 * Reacts to changes in the notification app list by asking the view model to cancel notifications,
 * first making sure NotifyManagerService is running. When the service is already running the call
 * happens at once, and a null viewModel throws. Otherwise the service is started and the call is
 * delayed.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.garvizo.waleclean.adapter.NotifyAppAdapter;
import com.garvizo.waleclean.service.NotifyManagerService;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;
import com.garvizo.waleclean.viewmodel.NotifyShowViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyStartListener implements NotifyAppAdapter.OnAppChangedListener {
    public final NotifyShowActivity activity;

    public NotifyStartListener(NotifyShowActivity activity) {
        this.activity = activity;
    }

    @Override // com.garvizo.waleclean.adapter.NotifyAppAdapter.OnAppChangedListener
    public void onAppChanged() {
        if (!NotifyManagerService.Companion.isServiceRunning()) {
            // If the service is not running, it is started, and 1000 ms later, once it runs, the
            // view model brings its notification up to date.
            NotifyManagerService.Companion.startIfHidden();
            // The Handler on the main looper runs the delayed call on the UI thread. viewModel is
            // read only when the call fires, one second later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> activity.viewModel.cancelNotify(), 1000L);
            return;
        }
        NotifyShowViewModel notifyShowViewModel = this.activity.viewModel;
        if (notifyShowViewModel != null) {
            notifyShowViewModel.cancelNotify();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
