package reactive.queue;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
    /**
     * Redeclared without throws Exception, so callers handle no checked exception.
     */
    T call();
}
