/*
 * Gives the ending dialog's binding a common parent type; the constructor only hands the
 * component, root and local field count on to ViewDataBinding.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The ending dialog's binding. No code reads a view of it, so it holds no fields.
 */
public abstract class DialogEndingBinding extends ViewDataBinding {

    public DialogEndingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
