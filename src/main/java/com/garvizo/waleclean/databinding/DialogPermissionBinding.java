/*
 * PermissionDialog reads these fields to wire the agree button and the two link texts. The
 * constructor hands the component, root and field count to ViewDataBinding and then stores the
 * three views in the order given.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds typed view references for the privacy dialog.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvTerm;

    public DialogPermissionBinding(Object bindingComponent, View root, int localFieldCount, Button btnAgree, TextView tvPrivacy, TextView tvTerm) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgree = btnAgree;
        this.tvPrivacy = tvPrivacy;
        this.tvTerm = tvTerm;
    }
}
