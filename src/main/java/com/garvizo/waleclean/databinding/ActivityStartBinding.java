/*
 * Declares the start screen's only typed handle, a Lottie animation view, which
 * ActivityStartBindingImpl supplies.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds typed view references for the start screen.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieAnimation;

    public ActivityStartBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottieAnimation) {
        super(bindingComponent, root, localFieldCount);
        // The Impl casts the lottie_progress slot into this field, so that view must be a
        // LottieAnimationView.
        this.lottieAnimation = lottieAnimation;
    }
}
