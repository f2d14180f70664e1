// Stand-in for RxCache 2 (io.rx_cache2), which no registry here serves: a provider argument that,
// when true, drops every cached result of the provider method before it loads again.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean isEvict() {
        return evict;
    }
}
