// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by any registry here):
// asks the activity for runtime permissions through its activity result registry and emits once
// they are answered.
package app.permission.request;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public final class PermissionRequest {
    /** The item that starts a request when it passes through a PermissionTransformer. */
    public static final Object placeholder = new Object();
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final FragmentActivity activity;

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted and false otherwise, then completes. */
    Observable<Boolean> request(String[] permissions) {
        // An empty permission array is not rejected here, whereas RxPermissions throws
        // IllegalArgumentException for it.
        return Observable.create(emitter -> {
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("permission_request_" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher.get().unregister();
                        emitter.onNext(!result.isEmpty() && !result.containsValue(false));
                        emitter.onComplete();
                    }));
            launcher.get().launch(permissions);
        });
    }
}
