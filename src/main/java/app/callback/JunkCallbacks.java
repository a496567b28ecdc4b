/*
 * Groups callback interfaces; SizeListener receives one int for each animation step.
 */
package app.callback;

public interface JunkCallbacks {
    /**
     * Receives each value of a size animation.
     */
    interface SizeListener {
        void onSizeChanged(int size);
    }
}
