package reactive.core;

public interface Publisher<T> {

    /**
     * Accepting Subscriber of a supertype lets a subscriber of a wider type receive T values.
     */
    void subscribe(Subscriber<? super T> subscriber);

}
