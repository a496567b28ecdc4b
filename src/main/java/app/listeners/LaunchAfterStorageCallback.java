/*
 * Serves as the permission callback handed to BaseActivity. On call() it records that storage
 * should not be asked about again, opens the stored intent and, when the caller is an
 * EndingActivity, closes that caller.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;

import util.CoroutineUtil;

public final class LaunchAfterStorageCallback implements BaseActivity.PermissionCallback {
    public final FragmentActivity activity;
    public final Intent intent;

    public LaunchAfterStorageCallback(FragmentActivity fragmentActivity, Intent intent) {
        this.activity = fragmentActivity;
        this.intent = intent;
    }

    @Override // com.garvizo.waleclean.ui.base.BaseActivity.PermissionCallback
    public void call() {
        // The preference write is skipped if the shared preferences or its editor is null, but the
        // intent is still launched.
        SharedPreferences sharedPreferences = CoroutineUtil.sharedPreferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean("ask_storage", false);
                if (putBoolean != null) {
                    putBoolean.apply();
                }
            }
        }
        activity.startActivity(this.intent);
        Activity currentClass = this.activity;
        // Only an EndingActivity is finished, after the new activity has been started. Any other
        // caller stays on the back stack.
        if (!(currentClass instanceof EndingActivity)) {
            return;
        }
        currentClass.finish();
    }
}
