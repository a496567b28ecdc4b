/*
 * Reacts to the storage guide dialog. Confirm opens the system all-files-access settings with a
 * guide overlay on top. Close only runs the optional callback.
 */
package app.permission;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garvizo.waleclean.ui.activity.GuidePermissionActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

public final class StorageGuideCallback implements NotifyGuideDialog.GuideListener {
    public final FragmentActivity activity;
    public final BaseActivity.PermissionCallback callback;

    public StorageGuideCallback(FragmentActivity fragmentActivity, BaseActivity.PermissionCallback permissionCallback) {
        this.activity = fragmentActivity;
        this.callback = permissionCallback;
    }

    @Override
    public void onConfirm() {
        try {
            // Opens the system "all files access" settings screen together with the guide overlay
            this.activity.startActivityForResult(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"),
                    100);
            GuidePermissionActivity.launcher.start(this.activity, "open_storage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        // Closing the dialog runs the callback without checking or requesting any permission.
        BaseActivity.PermissionCallback permissionCallback = this.callback;
        if (permissionCallback != null) {
            permissionCallback.call();
        }
    }
}
