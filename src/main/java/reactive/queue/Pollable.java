package reactive.queue;

public interface Pollable<T> extends SimpleQueue<T> {

    /**
     * Redeclared without throws, so callers need not catch Exception.
     */
    T poll();

}
