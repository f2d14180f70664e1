/*
 * Dagger factory whose get builds a new StatsPlaceholder on each call; InstanceHolder keeps one
 * shared factory.
 */
package app.stats;

import dagger.internal.Factory;

public final class StatsFactory implements Factory {

    public static final class InstanceHolder {

        public static final StatsFactory INSTANCE = new StatsFactory();

    }

    @Override
    public Object get() {
        return new StatsPlaceholder();
    }

}
