/*
 * Declares the typed handles for the phone boost list layout. ActivityPhoneUpBindingImpl supplies
 * each one from its slot array, and screen code reads them instead of looking views up.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds typed view references for the phone boost list screen.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class ActivityPhoneUpBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClean;
    @NonNull
    public final ImageView imgJunk;
    @NonNull
    public final RecyclerView rvApp;
    /**
     * The toolbar is a nested binding, and its own views are reached through it rather than found
     * here.
     */
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvNeedClean;
    @NonNull
    public final TextView tvProgressCount;

    public ActivityPhoneUpBinding(Object bindingComponent, View root, int localFieldCount, Button btnClean, ImageView imgJunk, RecyclerView rvApp, LayoutToolBarBinding layoutToolBar, TextView tvNeedClean, TextView tvProgressCount) {
        // localFieldCount sizes the base class's observed-field table; the Impl passes 1,
        // reserving slot 0 for the toolbar.
        super(bindingComponent, root, localFieldCount);
        this.btnClean = btnClean;
        this.imgJunk = imgJunk;
        this.rvApp = rvApp;
        this.layoutToolBar = layoutToolBar;
        this.tvNeedClean = tvNeedClean;
        this.tvProgressCount = tvProgressCount;
    }
}
