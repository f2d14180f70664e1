// Stand-in for RxCache 2 (io.rx_cache2), which no registry here serves: a provider argument that,
// when true, drops only the cached results of the call's dynamic key before it loads again.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
