/*
 * Runs when the user accepts the privacy dialog on the starter screen. It saves agree_privacy as
 * true in shared preferences, then requests storage permission. The launch animation plays from
 * that request's callback.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.garvizo.waleclean.ui.activity.StarterActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.ui.dialog.PermissionDialog;

import util.CoroutineUtil;

/**
 * 权限同意点击事件
 */
public final class PermissionAgreeListener implements PermissionDialog.PermissionListener {

    public final StarterActivity activity;

    public PermissionAgreeListener(StarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Each step is null-checked. If the preferences object is unset, the flag is not saved,
        // but the permission request still runs.
        SharedPreferences preferences = CoroutineUtil.sharedPreferences;
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {
                SharedPreferences.Editor editor = edit.putBoolean("agree_privacy", true);
                if (editor != null) {
                    editor.apply();
                }
            }
        }

        // The animation starts only when requestStoragePermission calls back through call().
        BaseActivity.requestStoragePermission(activity, new BaseActivity.PermissionCallback() {
            @Override
            public void call() {
                // 播放启动页动画
                activity.getBinding().lottieAnimation.playAnimation();
            }
        });
    }
}
