/*
 * Finishes a cleaning run in CleanAnimActivity. When the finish animation starts, it swaps the
 * scanning views for the release view. When it ends, it stores usage data in CoroutineUtil's
 * shared preferences, opens EndingActivity with the function and cleaned size, and then closes
 * this activity. All preference writes use one timestamp taken at the start of onAnimationEnd, and
 * each is saved asynchronously through apply().
 */
package app.listeners;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.view.View;

import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.EndingActivity;

import util.CoroutineUtil;

public final class CleanAnimFinishListener implements Animator.AnimatorListener {
    public final CleanAnimActivity activity;

    public CleanAnimFinishListener(CleanAnimActivity cleanAnimActivity) {
        this.activity = cleanAnimActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // One timestamp serves every write, so last_clean_time and the per-function time hold
        // exactly the same value.
        long currentTimeMillis = System.currentTimeMillis();
        FunctionControl.CONTROLS controls = this.activity.func;
        // Only the junk-files function updates the global last_clean_time, while every function
        // updates its own keys below.
        if (controls == FunctionControl.CONTROLS.JUNK_FILES) {
            SharedPreferences preferences = CoroutineUtil.sharedPreferences;
            // Each write is skipped when CoroutineUtil.sharedPreferences is null, and the ending screen
            // still opens.
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor result = editor.putLong("last_clean_time", currentTimeMillis);
                    if (result != null) {
                        result.apply();
                    }
                }
            }
        }
        FunctionControl.CONTROLS usedControls = this.activity.func;
        SharedPreferences preferences = CoroutineUtil.sharedPreferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                // The key is suffixed with the function's id so each function keeps its own value;
                // an id of 3 gives the key func_last_use_time_3.
                SharedPreferences.Editor result = editor.putLong("func_last_use_time_" + usedControls.getId(), currentTimeMillis);
                if (result != null) {
                    result.apply();
                }
            }
        }
        CleanAnimActivity cleanAnimActivity = this.activity;
        FunctionControl.CONTROLS cleanedControls = cleanAnimActivity.func;
        long cleanSize = cleanAnimActivity.cleanSize;
        SharedPreferences sizePreferences = CoroutineUtil.sharedPreferences;
        if (sizePreferences != null) {
            SharedPreferences.Editor editor = sizePreferences.edit();
            if (editor != null) {
                // Stores the cleanSize currently set on the activity under a per-function key, so
                // a later run of the same function overwrites it.
                SharedPreferences.Editor result = editor.putLong("func_clean_size_" + cleanedControls.getId(), cleanSize);
                if (result != null) {
                    result.apply();
                }
            }
        }
        CleanAnimActivity finishedActivity = this.activity;
        FunctionControl.CONTROLS endingControls = finishedActivity.func;
        // The ending screen receives the same function and size that were just saved, and finish()
        // then removes the animation screen so going back does not return to it.
        EndingActivity.start(finishedActivity, endingControls, finishedActivity.cleanSize);
        this.activity.finish();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * The scan views are removed and the finish view shown as soon as this animation begins.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.activity.getBinding().lottieScan.setVisibility(View.GONE);
        this.activity.getBinding().tvScanning.setVisibility(View.GONE);
        this.activity.getBinding().llRelease.setVisibility(View.VISIBLE);
    }
}
