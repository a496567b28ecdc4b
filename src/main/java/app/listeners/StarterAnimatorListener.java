/*
 * Moves from the starter screen's launch animation to the home activity by scheduling the jump
 * when the animation ends. Start, cancel and repeat events are ignored.
 */
package app.listeners;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;

import com.garvizo.waleclean.ui.activity.StarterActivity;

/**
 * 启动页动画数据监听
 */
public final class StarterAnimatorListener implements Animator.AnimatorListener {

    public final StarterActivity activity;

    public StarterAnimatorListener(StarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束 1.5 秒后执行跳转
        Looper looper = Looper.myLooper();
        // The jump is posted 1500 ms later on the looper of the thread that reported the animation
        // end.
        new Handler(looper).postDelayed(() -> activity.jumpToHomeActivity(), 1500L);
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }
}
