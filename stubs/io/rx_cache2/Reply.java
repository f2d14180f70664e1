// Stand-in for RxCache 2 (io.rx_cache2), which no registry here serves: what a provider method
// emits, the data from the cache or from the loader.
package io.rx_cache2;

public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
