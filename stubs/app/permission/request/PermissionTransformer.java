// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by any registry here):
// turns each item of the stream into a request for the permissions and emits its answer.
package app.permission.request;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class PermissionTransformer implements ObservableTransformer<Object, Boolean> {
    private final PermissionRequest request;
    private final String[] permissions;

    public PermissionTransformer(PermissionRequest request, String[] permissions) {
        this.request = request;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.flatMap(trigger -> request.request(permissions));
    }
}
