/*
 * Declares the typed handles that screen code for the user layout reads instead of looking views
 * up; a subclass constructor supplies each one.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds typed view references for the user screen.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFeedback;
    @NonNull
    public final LinearLayout llPrivacy;
    @NonNull
    public final LinearLayout llUser;
    /**
     * A nested binding, not a view, so the toolbar's views are reached through it.
     */
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvUseTime;
    @NonNull
    public final TextView tvVersion;

    public ActivityUserBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llFeedback, LinearLayout llPrivacy, LinearLayout llUser, LayoutToolBarBinding layoutToolBar, TextView tvUseTime, TextView tvVersion) {
        // localFieldCount sets how many observed-field slots the base class keeps; the other
        // toolbar screens' subclasses pass 1 for their toolbar.
        super(bindingComponent, root, localFieldCount);
        this.llFeedback = llFeedback;
        this.llPrivacy = llPrivacy;
        this.llUser = llUser;
        this.layoutToolBar = layoutToolBar;
        this.tvUseTime = tvUseTime;
        this.tvVersion = tvVersion;
    }
}
