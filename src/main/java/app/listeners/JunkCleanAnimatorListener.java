/*
 * Uses a looping Lottie animation as a checkpoint. Each repeat is counted on the activity, and
 * once the junk scan has finished the animation stops, the still-empty adapter is filled with the
 * scanned groups and auto-clean starts. JunkCleanStateObserver's group-list branch does the same
 * loading when a repeat has already been counted, so the list is loaded whether the groups or a
 * counted repeat arrives first.
 */
package app.listeners;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.viewmodel.JunkCleanViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class JunkCleanAnimatorListener implements Animator.AnimatorListener {
    public final JunkCleanActivity activity;
    public final LottieAnimationView view;

    public JunkCleanAnimatorListener(JunkCleanActivity activity, LottieAnimationView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        // Counted before the status check, so the observer's group branch can see that at least
        // one loop has played even while the scan is still running.
        activity.pendingCount++;
        if (JunkCleanManager.status == JunkCleanManager.CleanStatus.SCAN_FINISHED) {
            view.cancelAnimation();
            // The empty check keeps the adapter from being filled again once the observer's group
            // branch has already loaded groups into it.
            if (activity.getAdapter().isEmpty()) {
                activity.getAdapter().setGroups(JunkCleanManager.groups);
                JunkCleanViewModel model = activity.viewModel;
                if (model != null) {
                    model.updateTotalSize(activity.lastCleanSize);
                    activity.runAutoClean();
                } else {
                    // A null viewModel ends here with Kotlin's uninitialized-property exception,
                    // and the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }
}
