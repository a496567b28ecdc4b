/*
 * Declares the typed handles for the notification guide layout, which
 * ActivityNotifyGuideBindingImpl fills and screen code reads directly.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds typed view references for the notification guide screen.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class ActivityNotifyGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClean;
    /**
     * This type fixes what the ll_lottie view must be, because the Impl casts that slot to
     * LottieAnimationView.
     */
    @NonNull
    public final LottieAnimationView llLottie;
    /**
     * A nested binding, not a view; the toolbar's own views are reached through it.
     */
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;

    public ActivityNotifyGuideBinding(Object bindingComponent, View root, int localFieldCount, Button btnClean, LottieAnimationView llLottie, LayoutToolBarBinding layoutToolBar) {
        super(bindingComponent, root, localFieldCount);
        this.btnClean = btnClean;
        this.llLottie = llLottie;
        this.layoutToolBar = layoutToolBar;
    }
}
