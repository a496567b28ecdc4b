package reactive.core;

import app.rx.disposable.Disposable;

/**
 * Signals only completion or failure, never a value.
 */
public interface CompletableObserver {
    void onComplete();

    void onError(Throwable e);

    void onSubscribe(Disposable d);
}
