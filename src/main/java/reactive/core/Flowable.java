package reactive.core;

/**
 * BUFFER_SIZE is read once at class initialisation, so later changes to the property have no
 * effect.
 */
public abstract class Flowable<T> {
    // Read from the "rx2.buffer-size" system property, defaulting to 128 and never below 1.
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
}
