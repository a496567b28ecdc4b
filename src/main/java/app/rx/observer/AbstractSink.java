package app.rx.observer;

import reactive.queue.SimpleQueue;

/**
 * 队列基类，不支持调用 offer() 方法
 */
public abstract class AbstractSink<T> implements SimpleQueue<T> {

    /**
     * Subclasses only drain values. Any offer() call fails with UnsupportedOperationException.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
