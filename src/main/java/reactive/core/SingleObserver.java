package reactive.core;

import app.rx.disposable.Disposable;

/**
 * Declares only subscription and error callbacks.
 */
public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onError(Throwable e);

}
