package app.rx.disposable;

/**
 * 自定义的可处理接口
 */
public interface Disposable {

    /**
     * Implementations release their held resources here. isDisposed() reports the resulting state.
     */
    void dispose();

    boolean isDisposed();
}
