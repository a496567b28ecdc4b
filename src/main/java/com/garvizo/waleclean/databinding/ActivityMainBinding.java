/*
 * Declares the typed, final view references for the main screen, including a progress bar, a
 * recycler view of apps, a scan animation and size texts, plus layoutToolBar as the included
 * toolbar's nested binding. A generated subclass finds each view in the inflated layout and passes
 * it to the constructor, which stores it once.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final LinearLayout llSize;
    @NonNull
    public final LottieAnimationView lottieScan;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvApps;
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvJunkSize;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvReleased;

    /**
     * localFieldCount is how many observed fields ViewDataBinding reserves; the views must arrive
     * in this exact parameter order, since they are matched by position rather than by type.
     */
    public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llHead, RelativeLayout rlContainer, LinearLayout llSize, LottieAnimationView lottieScan, ProgressBar progressBar, RecyclerView rvApps, LayoutToolBarBinding layoutToolBar, TextView tvJunkSize, TextView tvUnit, TextView tvExtra, TextView tvReleased) {
        super(bindingComponent, root, localFieldCount);
        this.llHead = llHead;
        this.rlContainer = rlContainer;
        this.llSize = llSize;
        this.lottieScan = lottieScan;
        this.progressBar = progressBar;
        this.rvApps = rvApps;
        this.layoutToolBar = layoutToolBar;
        this.tvJunkSize = tvJunkSize;
        this.tvUnit = tvUnit;
        this.tvReleased = tvReleased;
    }
}
