/*
 * Holds typed, final references to the views of the ending screen, assigned once by a generated
 * subclass from the inflated layout; layoutToolBar is the nested binding of the included toolbar.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityEndingBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieEnding;
    @NonNull
    public final RecyclerView rvTabs;
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvReleased;

    /**
     * Views arrive by position, so this parameter order must match the order in which the subclass
     * passes its cast slots.
     */
    public ActivityEndingBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout llAdContain, LottieAnimationView lottieEnding, RecyclerView rvTabs, LayoutToolBarBinding layoutToolBar, TextView tvReleased) {
        super(bindingComponent, root, localFieldCount);
        this.lottieEnding = lottieEnding;
        this.rvTabs = rvTabs;
        this.layoutToolBar = layoutToolBar;
        this.tvReleased = tvReleased;
    }
}
