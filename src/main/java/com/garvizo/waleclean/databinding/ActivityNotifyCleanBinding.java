/*
 * Declares the typed handles that code for the hidden notifications screen uses in place of view
 * lookups; ActivityNotifyCleanBindingImpl fills them from its slot array and keeps the rebind
 * logic.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds typed view references for the hidden notifications screen.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class ActivityNotifyCleanBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClean;
    @NonNull
    public final CheckBox checkAll;
    @NonNull
    public final RecyclerView rvApp;
    /**
     * Held as the toolbar's own binding rather than a view, so the toolbar's views are reached
     * through it.
     */
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvTips;

    public ActivityNotifyCleanBinding(Object bindingComponent, View root, int localFieldCount, Button btnClean, CheckBox checkAll, RecyclerView rvApp, LayoutToolBarBinding layoutToolBar, TextView tvTips) {
        // localFieldCount sizes the base class's table of observed fields; the Impl passes 1, for
        // the toolbar.
        super(bindingComponent, root, localFieldCount);
        this.btnClean = btnClean;
        this.checkAll = checkAll;
        this.rvApp = rvApp;
        this.layoutToolBar = layoutToolBar;
        this.tvTips = tvTips;
    }
}
