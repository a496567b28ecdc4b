/*
 * Fills the dialog_permission layout and wires its three controls once the view exists. The agree
 * lambda checks the listener for null, so a dialog with no listener set still closes. The two
 * texts get a PermissionLinkClickListener with index 0 for the terms and 1 for privacy.
 */
package com.garvizo.waleclean.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.garvizo.waleclean.R;
import com.garvizo.waleclean.databinding.DialogPermissionBinding;
import com.garvizo.waleclean.ui.base.BaseDialog;

import dialog.click.PermissionLinkClickListener;

/**
 * The privacy dialog of the first launch: the terms and privacy texts open their pages, and agreeing
 * tells the listener and closes the dialog.
 */
public final class PermissionDialog extends BaseDialog<DialogPermissionBinding> {
    public PermissionListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().btnAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            // Runs whether or not a listener was set, and after onConfirm returns.
            dismiss();
        });
        getBinding().tvTerm.setOnClickListener(new PermissionLinkClickListener(this, 0));
        getBinding().tvPrivacy.setOnClickListener(new PermissionLinkClickListener(this, 1));
    }

    public interface PermissionListener {
        void onConfirm();
    }
}
