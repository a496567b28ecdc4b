/*
 * Observes four live values of the junk-clean screen, and type chooses the branch: 0 is a clean
 * status, 1 a scanned byte count, 2 the scanned group list, and any other value the total junk
 * size. The branches share state through fields of the activity (lastCleanSize, scannedSize,
 * pendingCount) and static fields of JunkCleanManager, which JunkCleanAnimatorListener also reads.
 * Branch 2 loads the adapter only after the animation has repeated at least once, while the repeat
 * callback loads it only once the status is SCAN_FINISHED. Branch 0 and the size branch both write
 * lastCleanSize, so auto-clean uses whichever value was written last.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import animation.UpdateListenerAdapter;

import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.viewmodel.JunkCleanViewModel;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import util.CoroutineUtil;

public final class JunkCleanStateObserver implements Observer {
    /**
     * Fixed at construction and picks the branch of onChanged, so each live value needs its own
     * instance built with the matching type.
     */
    public final int type;

    public JunkCleanStateObserver(JunkCleanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final JunkCleanActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    JunkCleanActivity activity = this.activity;
                    JunkCleanManager.CleanStatus status = (JunkCleanManager.CleanStatus) obj;
                    {
                        // A null status matches neither branch. SCAN_FINISHED copies the manager's
                        // totalSize into lastCleanSize. CLEAN_FINISHED saves the current time as
                        // last_clean_time.
                        if (status != JunkCleanManager.CleanStatus.SCAN_FINISHED) {
                            if (status == JunkCleanManager.CleanStatus.CLEAN_FINISHED) {
                                long currentTimeMillis = System.currentTimeMillis();
                                SharedPreferences sharedPreferences = CoroutineUtil.sharedPreferences;
                                if (sharedPreferences != null) {
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    if (edit != null) {
                                        SharedPreferences.Editor putLong = edit.putLong("last_clean_time", currentTimeMillis);
                                        if (putLong != null) {
                                            putLong.apply();
                                        }
                                    }
                                }
                            }
                        } else {
                            activity.lastCleanSize = JunkCleanManager.totalSize;
                        }
                        return;
                    }
                }
            case 1:
                {
                    JunkCleanActivity activity = this.activity;
                    Long size = (java.lang.Long) obj;
                    {
                        // A null size throws here. A zero or negative size passes this check but
                        // is skipped below, so the counter keeps its last value.
                        Intrinsics.checkNotNullExpressionValue(size, "it");
                        if (size > 0) {
                            long scannedSize = activity.scannedSize;
                            long longValue = size;
                            JunkCleanListener junkCleanListener = new JunkCleanListener(activity);
                            // Animates over 500 ms from the last shown KiB value to the new size
                            // in KiB, and JunkCleanListener gets each frame. For example, a
                            // scannedSize of 3000 and a size of 5,242,880 bytes run from 3000 to
                            // 5120. Both ends are cast to int.
                            ValueAnimator animator = ValueAnimator.ofInt((int) scannedSize, (int) (longValue / 1024));
                            animator.setDuration(500L);
                            animator.addUpdateListener(new UpdateListenerAdapter(junkCleanListener));
                            animator.start();
                            // Stored after starting, in KiB as animated, so the next event's
                            // animation begins from this value.
                            activity.scannedSize = longValue / 1024;
                        }
                        return;
                    }
                }
            case 2:
                {
                    JunkCleanActivity activity = this.activity;
                    List list = (List) obj;
                    {
                        Intrinsics.checkNotNullExpressionValue(list, "it");
                        // The list is stored on the manager before the check, so a later animation
                        // repeat can load it from there even if no repeat has happened yet.
                        JunkCleanManager.groups = list;
                        // A pendingCount of 1 or more means the animation has looped at least
                        // once. Otherwise loading is left to JunkCleanAnimatorListener's repeat
                        // callback.
                        if (activity.pendingCount >= 1) {
                            activity.getAdapter().setGroups(JunkCleanManager.groups);
                            JunkCleanViewModel model = activity.viewModel;
                            if (model != null) {
                                model.updateTotalSize(activity.lastCleanSize);
                                activity.runAutoClean();
                            } else {
                                // A null viewModel throws Kotlin's uninitialized-property
                                // exception here.
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                        return;
                    }
                }
            default:
                {
                    JunkCleanActivity activity = this.activity;
                    Long size = (java.lang.Long) obj;
                    {
                        Intrinsics.checkNotNullExpressionValue(size, "it");
                        // Writes both the activity copy and the manager's static total, so branch
                        // 0's later SCAN_FINISHED copy reads this same value.
                        activity.lastCleanSize = size;
                        JunkCleanManager.totalSize = activity.lastCleanSize;
                        // The size text is rewritten only once the adapter holds groups. Before
                        // that, only the stored values change.
                        if (!activity.getAdapter().isEmpty()) {
                            long longValue = size;
                            TextView tvJunkSize = activity.getBinding().tvJunkSize;
                            Intrinsics.checkNotNullExpressionValue(tvJunkSize, "mBinding.tvJunkSize");
                            TextView tvUnit = activity.getBinding().tvUnit;
                            Intrinsics.checkNotNullExpressionValue(tvUnit, "mBinding.tvUnit");
                            // A zero or negative size shows 0 MB instead of taking the logarithm
                            // of a non-positive number.
                            if (longValue <= 0) {
                                tvJunkSize.setText("0");
                                tvUnit.setText("MB");
                            } else {
                                String[] units = {"B", "KB", "MB", "GB", "TB"};
                                // The unit index is floor(log base 1024 of the size). For example,
                                // 1,572,864 bytes gives about 2.06, so index 2 (MB), and 1,572,864
                                // / 1024^2 = 1.5 is shown as 1.5. A size of 1023 bytes gives index
                                // 0 and stays in B.
                                int unitIndex = (int) (Math.log10((double) longValue) / Math.log10(1024.0d));
                                // The pattern groups thousands and keeps at most one decimal
                                // digit, with separators taken from the default locale.
                                tvJunkSize.setText(new DecimalFormat("#,##0.#").format(((double) longValue) / Math.pow(1024.0d, (double) unitIndex)));
                                tvUnit.setText(units[unitIndex]);
                            }
                        }
                        return;
                    }
                }
        }
    }
}
