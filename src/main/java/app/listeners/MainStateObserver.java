/*
 * Drives MainActivity's scan display from live values, and type chooses the branch: 0 is a clean
 * status, 1 a progress tick, 2 a scanned byte count, and any other value a request to open the
 * junk-clean screen. Branches 0 and 1 share the progress bar: ticks move it forward but stop at
 * 95, and only a SCAN_FINISHED status fills it to 100. The last branch writes the same ask_storage
 * preference as LaunchAfterStorageCallback before it launches JunkCleanActivity.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;

import animation.UpdateListenerAdapter;

import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import util.CoroutineUtil;

public final class MainStateObserver implements Observer {
    public final int type;

    public MainStateObserver(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    JunkCleanManager.CleanStatus status = (JunkCleanManager.CleanStatus) obj;
                    {
                        // Any other status, including null, leaves the bar unchanged.
                        if (status == JunkCleanManager.CleanStatus.SCAN_FINISHED) {
                            activity.getBinding().progressBar.setProgress(100);
                        }
                        return;
                    }
                }
            case 1:
                {
                    MainActivity activity = this.activity;
                    {
                        // The tick's value is ignored. Each event adds one and clamps at 95; for
                        // example, progress 95 becomes 96 and is set back to 95, so the bar stays
                        // below full until branch 0 sets it.
                        int i = activity.progress + 1;
                        activity.progress = i;
                        activity.progress = i > 95 ? 95 : i;
                        activity.getBinding().progressBar.setProgress(activity.progress);
                        return;
                    }
                }
            case 2:
                {
                    MainActivity activity = this.activity;
                    Long size = (java.lang.Long) obj;
                    {
                        long scanStartTime = activity.scanStartTime;
                        // A null size throws here.
                        Intrinsics.checkNotNullExpressionValue(size, "it");
                        long longValue = size;
                        SizeFormatListener sizeFormatListener = new SizeFormatListener(activity, size);
                        // Animates over 500 ms from scanStartTime, cast to int, to the size in
                        // KiB; for example, 2,097,152 bytes ends at 2048. SizeFormatListener
                        // receives each frame and is built with the raw byte size.
                        ValueAnimator animator = ValueAnimator.ofInt((int) scanStartTime, (int) (longValue / 1024));
                        animator.setDuration(500L);
                        animator.addUpdateListener(new UpdateListenerAdapter(sizeFormatListener));
                        // After starting, the size row is shown and the released text is hidden.
                        animator.start();
                        activity.getBinding().llSize.setVisibility(View.VISIBLE);
                        activity.getBinding().tvReleased.setVisibility(View.GONE);
                        return;
                    }
                }
            default:
                {
                    Activity activity = this.activity;
                    {
                        // A null preferences object or editor skips only the write, and the
                        // junk-clean screen opens either way.
                        SharedPreferences sharedPreferences = CoroutineUtil.sharedPreferences;
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            if (edit != null) {
                                SharedPreferences.Editor putBoolean = edit.putBoolean("ask_storage", false);
                                if (putBoolean != null) {
                                    putBoolean.apply();
                                }
                            }
                        }
                        activity.startActivity(new Intent(activity, JunkCleanActivity.class));
                        return;
                    }
                }
        }
    }
}
