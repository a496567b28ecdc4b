/*
 * Base screen that inflates a data-bound layout, draws it under a transparent status bar, wires a
 * back button, and offers static helpers that gate features behind storage access and route
 * feature ids to their screens. Subclasses give the layout through getLayoutResId and finish setup
 * in initView, which onCreate calls after binding and window styling. The storage checks share the
 * "ask_storage" flag in CoroutineUtil.sharedPreferences, and a result with request code 100 is
 * reported on LiveEventBus as "storage_permission_result".
 */
package com.garvizo.waleclean.ui.base;

import app.permission.NotificationAccessChecker;
import app.permission.StorageGuideCallback;
import app.permission.StoragePermissionRequester;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garvizo.waleclean.CleanMainApp;
import com.garvizo.waleclean.R;
import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.service.NotifyListenerServer;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

import app.listeners.ClickHandler;
import app.listeners.LaunchAfterStorageCallback;

import util.CoroutineUtil;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {


    /**
     * Registered in onCreate with NotificationAccessChecker as its result handler, unless a
     * subclass already assigned one.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;
    public PermissionCallback pendingCallback;
    /**
     * Set in onCreate by DataBindingUtil.setContentView and null before that, so subclasses can
     * use it from initView on.
     */
    public V binding;

    /**
     * Found by id img_back and null when the layout lacks that view, in which case no click
     * handler is attached.
     */
    public ImageView backButton;

    public static final int defaultCode = 0;


    /**
     * All-files access (Android 11+) or, on Android 6+, a granted READ_EXTERNAL_STORAGE counts as
     * access. Below Android 6 neither branch runs and it returns false.
     */
    public static final boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * On Android 11+ the callback runs at once if all-files access is held; otherwise a guide
     * dialog with StorageGuideCallback opens while "ask_storage" is true (its default), and the
     * callback runs directly once it is false. On Android 6 to 10 the dialog, wrapping
     * StoragePermissionRequester, opens only when the flag is set and read permission is missing.
     * Below Android 6 the callback runs immediately.
     */
    @SuppressLint("CheckResult")
    public static final void requestStoragePermission(final FragmentActivity activity, final PermissionCallback call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                call.call();
                return;
            }
            Boolean needAsk = null;
            SharedPreferences preferences = CoroutineUtil.sharedPreferences;
            if (preferences != null) {
                needAsk = preferences.getBoolean("ask_storage", true);
            }
            if (needAsk) {
                NotifyGuideDialog dialog = new NotifyGuideDialog("open_storage", new StorageGuideCallback(activity, call));
                dialog.show(activity.getSupportFragmentManager(), "");
                return;
            }
            call.call();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Boolean needAsk = null;
            SharedPreferences preferences = CoroutineUtil.sharedPreferences;
            if (preferences != null) {
                needAsk = preferences.getBoolean("ask_storage", true);
            }
            if (needAsk && !hasStoragePermission(activity)) {
                NotifyGuideDialog dialog = new NotifyGuideDialog("open_storage",
                        new StoragePermissionRequester(activity, call));
                dialog.show(activity.getSupportFragmentManager(), "");
                return;
            }
        }
        call.call();
    }


    /**
     * Routes by func.getId(): 1 opens junk cleaning behind the storage gate, 2 to 4 open the
     * result screen or the cleaning animation, 5 goes to notification management via activity, and
     * other ids do nothing.
     */
    public static void openFunction(final BaseActivity activity,
                                    final FragmentActivity activity1,
                                    final FunctionControl.CONTROLS func, long cleanSize,
                                    int mask, Object ignored) {
        // bit 2 of the mask: clean size not given, use the default
        if ((mask & 4) != 0) {
            cleanSize = 0L;
        }
        switch (func.getId()) {
            case 1:
                try {
                    Intent intent = new Intent(activity1, JunkCleanActivity.class);
                    intent.putExtra("auto_clean", false);
                    // The intent is not started here; it is handed to LaunchAfterStorageCallback,
                    // which requestStoragePermission invokes either at once or through the guide
                    // dialog's callback.
                    requestStoragePermission(activity1, new LaunchAfterStorageCallback(activity1, intent));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
            case 3:
            case 4:
                long curTime = System.currentTimeMillis();
                Long lastUseTime = null;
                SharedPreferences preferences = CoroutineUtil.sharedPreferences;
                if (preferences != null) {
                    // Each feature id has its own key, e.g. id 3 reads "func_last_use_time_3",
                    // with 0 when never stored.
                    lastUseTime = preferences.getLong("func_last_use_time_" + func.getId(), 0L);
                }
                // Use within five minutes (300000 ms) skips straight to EndingActivity; e.g. a
                // last use 120000 ms ago goes there, while 400000 ms ago goes to
                // CleanAnimActivity. Both get the feature and cleanSize.
                if (curTime - lastUseTime <= 5 * 60 * 1000) {
                    Intent intent = new Intent(activity1, EndingActivity.class);
                    intent.putExtra("function_clean", func);
                    intent.putExtra("clean_size", cleanSize);
                    activity1.startActivity(intent);
                } else {
                    try {
                        Intent intent = new Intent(activity1, CleanAnimActivity.class);
                        intent.putExtra("function_clean", func);
                        intent.putExtra("clean_size", cleanSize);
                        activity1.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            case 5:
                activity.openNotifyManager();
                break;
        }
    }

    /**
     * @desc:打开通知管理
     */
    public final void openNotifyManager() {
        // The first-start flag defaults to true, so NotifyGuideActivity opens until that key holds
        // false; after that openNotifyScreen picks the screen.
        Boolean isFirstStart = null;
        SharedPreferences preferences = CoroutineUtil.sharedPreferences;
        if (preferences != null) {
            isFirstStart = preferences.getBoolean("func_first_start_" +
                    FunctionControl.CONTROLS.NOTIFY_MANAGER.getId(), true);
        }
        if (isFirstStart) {
            startActivity(new Intent(this, NotifyGuideActivity.class));
        } else {
            openNotifyScreen();
        }
    }


    public final void openNotifyScreen() {
        // Only a connected listener with cached notifications leads to NotifyCleanActivity; an
        // empty cache or no connection opens NotifyShowActivity.
        if (NotifyListenerServer.isListenerConnected) {
            if (NotifyListenerServer.cachedNotifications.isEmpty()) {
                startActivity(new Intent(this, NotifyShowActivity.class));
            } else {
                startActivity(new Intent(this, NotifyCleanActivity.class));
            }
        } else {
            startActivity(new Intent(this, NotifyShowActivity.class));
        }
    }


    public final V getBinding() {
        return binding;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled: if storage access is now held, junk cleaning is marked
        // INITIATED, and the bus event is posted with an empty payload whether or not access was
        // granted.
        if (requestCode == 100) {
            if (hasStoragePermission(this)) {
                JunkCleanManager.status = JunkCleanManager.CleanStatus.INITIATED;
            }
            LiveEventBus.get("storage_permission_result").post("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        View root = getBinding().getRoot();
        int statusBarHeight = 0;
        Context mainContext = CleanMainApp.getMainContext();
        // The system status_bar_height dimension is looked up by name; if absent the id is 0 and
        // the top padding stays 0.
        int resourceId = mainContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mainContext.getResources().getDimensionPixelSize(resourceId);
        }
        // Top padding equal to the status bar height keeps content clear of the bar, which the
        // layout-fullscreen flags below let the window draw under.
        root.setPadding(0, statusBarHeight, 0, 0);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setNavigationBarColor(getResources().getColor(R.color.color_12182B));
        window.setStatusBarColor(Color.TRANSPARENT);

        try {
            // Lookup failures are swallowed, leaving backButton null so the click handler is
            // skipped.
            RelativeLayout view = getBinding().getRoot().findViewById(R.id.title_bar);
            backButton = getBinding().getRoot().findViewById(R.id.img_back);
        } catch (Exception e) {

        }
        if (backButton != null) {
            backButton.setOnClickListener(new ClickHandler(this, 4));

        }
        // initView runs before permissionLauncher is registered, so the launcher is still null
        // inside it unless the subclass assigns its own, which the null check then keeps.
        initView();
        if (permissionLauncher == null) {
            permissionLauncher =
                    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                            new NotificationAccessChecker(this));
        }
    }

    public abstract void initView();

    /**
     * 布局资源ID
     */
    public abstract int getLayoutResId();

    /**
     * Continues a storage-gated action; requestStoragePermission runs it directly or passes it to
     * the guide dialog's callbacks.
     */
    public static interface PermissionCallback {
        void call();
    }
}
