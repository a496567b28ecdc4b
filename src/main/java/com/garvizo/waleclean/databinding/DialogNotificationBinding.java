/*
 * NotifyGuideDialog reads these fields to set the tips text and image by permission type and to
 * attach its two click listeners. The constructor passes the common arguments to ViewDataBinding
 * and then stores each view.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds typed view references for the permission guide dialog.
 * The fields are final and non-null, and the subclass constructor sets each one once.
 */
public abstract class DialogNotificationBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgPermission;
    @NonNull
    public final TextView tvPermissionTips;

    /**
     * Argument order, not name, decides which field gets which view, so the subclass must pass the
     * views in this order.
     */
    public DialogNotificationBinding(Object bindingComponent, View root, int localFieldCount, Button btnAgree, ImageView imgClose, ImageView imgPermission, TextView tvPermissionTips) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgree = btnAgree;
        this.imgClose = imgClose;
        this.imgPermission = imgPermission;
        this.tvPermissionTips = tvPermissionTips;
    }
}
