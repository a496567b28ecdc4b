/*
 * Declares the typed handles, the app list and the toolbar binding, that
 * ActivityNotifyShowBindingImpl supplies to screen code.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds typed view references for the screen that picks the apps whose notifications are hidden.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class ActivityNotifyShowBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvApp;
    /**
     * Holds the toolbar's own binding rather than its root view.
     */
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;

    public ActivityNotifyShowBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvApp, LayoutToolBarBinding layoutToolBar) {
        // The Impl passes 1 as localFieldCount, one observed field for the toolbar.
        super(bindingComponent, root, localFieldCount);
        this.rvApp = rvApp;
        this.layoutToolBar = layoutToolBar;
    }
}
