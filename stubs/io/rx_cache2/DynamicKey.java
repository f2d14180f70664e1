// Stand-in for RxCache 2 (io.rx_cache2), which no registry here serves: a provider argument that
// keeps one cached result per key.
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
