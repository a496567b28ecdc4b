/*
 * Drives the step from the scan animation to the clean animation in CleanAnimActivity. Each time
 * the watched animation ends, it reads the activity's dataReady flag and cleanSize, which
 * ListObserver mode 0 sets. If the data has arrived, it starts the clean animation with the size
 * shown; if not, it replays the scan.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.garvizo.waleclean.ui.activity.CleanAnimActivity;

public final class CleanAnimEndListener implements Animator.AnimatorListener {
    public final CleanAnimActivity activity;

    public CleanAnimEndListener(CleanAnimActivity cleanAnimActivity) {
        this.activity = cleanAnimActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        CleanAnimActivity cleanAnimActivity = this.activity;
        if (cleanAnimActivity.dataReady) {
            // The clean view is made visible before it plays so its animation can be seen, and the
            // size text shows cleanSize as a bare number with no unit.
            cleanAnimActivity.getBinding().lottieClean.setVisibility(View.VISIBLE);
            this.activity.getBinding().tvJunkSize
                    .setText(String.valueOf(this.activity.cleanSize));
            this.activity.getBinding().lottieClean.playAnimation();
        } else {
            // Keep the scan animation running until the data has arrived
            cleanAnimActivity.getBinding().lottieScan.playAnimation();
        }
    }
}
