/*
 * Connects a ValueAnimator to a JunkCallbacks.SizeListener by handing on each frame's animated
 * value as an int size.
 */
package animation;

import android.animation.ValueAnimator;

import app.callback.JunkCallbacks;

/**
 * Hands each value of an int animation to a size listener.
 */
public final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final JunkCallbacks.SizeListener listener;

    public UpdateListenerAdapter(JunkCallbacks.SizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as ValueAnimator.ofInt does; a float animator
        // makes this cast throw ClassCastException.
        listener.onSizeChanged((Integer) animation.getAnimatedValue());
    }
}
