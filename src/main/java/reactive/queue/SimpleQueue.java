package reactive.queue;

public interface SimpleQueue<T> {

    boolean offer(T t);

    boolean isEmpty();

    /**
     * poll may throw a checked Exception; Pollable narrows this away.
     */
    T poll() throws Exception;

    void clear();
}
