package reactive.queue;

import app.rx.disposable.Disposable;

/**
 * One object serves both as the queue and as the handle used to dispose it.
 */
public interface QueueSubscription<T> extends FusionQueue<T>, Disposable {
}
