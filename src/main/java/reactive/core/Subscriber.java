package reactive.core;

import app.rx.disposable.Disposable;

/**
 * Unlike the completion-only observers, this also delivers items through onNext.
 */
public interface Subscriber<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
