/*
 * Requests the read and write external-storage permissions when the guide dialog is confirmed. A
 * single placeholder item is wrapped in an Observable, and PermissionTransformer turns it into a
 * permission-request stream. CleanStartConsumer subscribes to that stream. Closing the dialog
 * skips the request and only runs the optional callback.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;

import app.permission.request.PermissionRequest;
import app.permission.request.PermissionTransformer;

import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromUnsafeSource;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.Objects;

public final class StoragePermissionRequester implements NotifyGuideDialog.GuideListener {
    public final BaseActivity.PermissionCallback callback;
    public final FragmentActivity activity;

    public StoragePermissionRequester(FragmentActivity activity, BaseActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        PermissionRequest permissionRequest = new PermissionRequest(this.activity);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The placeholder only triggers the request; its value is not used by CleanStartConsumer.
        Object trigger = PermissionRequest.placeholder;
        ObservableJust observable = new ObservableJust<>(trigger);
        // The transformer receives both the requester and the permission names, and returns the
        // stream that drives the system prompt.
        ObservableSource source = new PermissionTransformer(permissionRequest, permissions).apply(observable);
        Objects.requireNonNull(source, "source is null");
        // Sources that are not already an Observable are wrapped so subscribe can be called on
        // them.
        Observable stream = source instanceof Observable
                ? (Observable) source : new ObservableFromUnsafeSource<>(source);
        // Each emitted item runs CleanStartConsumer, which re-checks storage permission itself.
        // Errors go to RxJava's missing-error handler, and completion and subscription do nothing.
        stream.subscribe(new LambdaObserver<>(
                new CleanStartConsumer(this.activity, this.callback),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
        ));
    }

    @Override
    public void onClose() {
        BaseActivity.PermissionCallback permissionCallback = this.callback;
        if (permissionCallback != null) {
            permissionCallback.call();
        }
    }
}
