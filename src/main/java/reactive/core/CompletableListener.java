package reactive.core;

import app.rx.disposable.Disposable;

/**
 * Completion-only callbacks with the same shape as CompletableObserver.
 */
public interface CompletableListener<T> {

    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable e);

}
