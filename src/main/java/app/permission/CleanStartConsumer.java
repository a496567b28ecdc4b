/*
 * Runs once the permission stream emits. It marks junk cleaning as initiated if storage permission
 * is now held, then calls the optional callback.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Consumer;

import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.base.BaseActivity;

public final class CleanStartConsumer implements Consumer<Object> {
    public final FragmentActivity activity;
    public final BaseActivity.PermissionCallback callback;

    public CleanStartConsumer(FragmentActivity fragmentActivity, BaseActivity.PermissionCallback permissionCallback) {
        this.activity = fragmentActivity;
        this.callback = permissionCallback;
    }

    @Override
    public final void accept(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        BaseActivity.PermissionCallback permissionCallback = this.callback;
        // Storage permission is checked again here, so an emission after a denied request leaves
        // the status unchanged.
        if (BaseActivity.hasStoragePermission(fragmentActivity)) {
            JunkCleanManager.status = JunkCleanManager.CleanStatus.INITIATED;
        }
        // The callback runs whether or not permission was granted, and a null callback is skipped.
        if (permissionCallback != null) {
            permissionCallback.call();
        }
    }
}
