/*
 * ActivityUserBindingImpl holds this type as its included toolbar, and the tests read tvTitle
 * through it to check each screen's title. The constructor forwards the common arguments to
 * ViewDataBinding and stores the back image, the right image and the title text as passed.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds typed view references for the toolbar that most screens include.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class LayoutToolBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvTitle;

    public LayoutToolBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, ImageView ivRight, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }
}
