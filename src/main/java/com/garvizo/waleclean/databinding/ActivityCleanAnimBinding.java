/*
 * Holds typed, final references to the views of the clean animation screen, filled once by a
 * generated subclass that finds them in the inflated layout. layoutToolBar is itself a binding for
 * an included toolbar layout, so its views are reached through it rather than directly.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityCleanAnimBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRelease;
    @NonNull
    public final LottieAnimationView lottieClean;
    @NonNull
    public final LottieAnimationView lottieScan;
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvJunkSize;
    @NonNull
    public final TextView tvReleased;
    @NonNull
    public final TextView tvScanning;
    @NonNull
    public final TextView tvUnit;

    /**
     * localFieldCount tells ViewDataBinding how many observed fields to track; the subclass passes
     * 1, the slot used for layoutToolBar.
     */
    public ActivityCleanAnimBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llRelease, LottieAnimationView lottieClean, LottieAnimationView lottieScan, LayoutToolBarBinding layoutToolBar, TextView tvJunkSize, TextView tvReleased, TextView tvScanning, TextView tvUnit) {
        super(bindingComponent, root, localFieldCount);
        this.llRelease = llRelease;
        this.lottieClean = lottieClean;
        this.lottieScan = lottieScan;
        this.layoutToolBar = layoutToolBar;
        this.tvJunkSize = tvJunkSize;
        this.tvReleased = tvReleased;
        this.tvScanning = tvScanning;
        this.tvUnit = tvUnit;
    }
}
