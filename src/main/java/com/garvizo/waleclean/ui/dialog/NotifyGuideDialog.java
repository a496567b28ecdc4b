/*
 * Shows one layout for two permission types, choosing the text and image by the type string when
 * the view is created. Both controls get a NotifyGuideClickListener built with this dialog and an
 * index: 0 for agree and 1 for close. The listener field is public and can be replaced after
 * construction.
 */
package com.garvizo.waleclean.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.garvizo.waleclean.R;
import com.garvizo.waleclean.databinding.DialogNotificationBinding;
import com.garvizo.waleclean.ui.base.BaseDialog;

import dialog.click.NotifyGuideClickListener;

/**
 * Explains a permission before the app asks for it: "open_notification" for the notification
 * listener, "open_storage" for the files. Confirm and close go to the listener.
 */
public final class NotifyGuideDialog extends BaseDialog<DialogNotificationBinding> {
    public final String type;
    public GuideListener listener;

    public NotifyGuideDialog(String type, GuideListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_notification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type other than "open_storage", null included, gets the notification text and image;
        // calling equals on the literal keeps a null type from throwing.
        boolean storage = "open_storage".equals(type);
        getBinding().tvPermissionTips.setText(storage ? R.string.str_grant_storage : R.string.str_grant_notify);
        getBinding().imgPermission.setImageResource(storage ? R.mipmap.img_sd_tc : R.mipmap.img_noti_tc);
        getBinding().btnAgree.setOnClickListener(new NotifyGuideClickListener(this, 0));
        getBinding().imgClose.setOnClickListener(new NotifyGuideClickListener(this, 1));
    }

    public interface GuideListener {
        void onConfirm();

        void onClose();
    }
}
