package app.rx.observer;

import reactive.queue.OfferableQueue;

/**
 * 队列基类，不支持调用 offer() 方法
 */
public abstract class AbstractSink<T> implements OfferableQueue<T> {

    /**
     * Subclasses only drain values. Any offer() call fails with UnsupportedOperationException.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
