package reactive.queue;

/**
 * Adds a requestFusion call that takes a mode and returns an int on top of the plain queue
 * operations.
 */
public interface FusionQueue<T> extends SimpleQueue<T> {

    int requestFusion(int mode);

}
