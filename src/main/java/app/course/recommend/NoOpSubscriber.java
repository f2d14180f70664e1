/*
 * Observable source that never emits, completes or errors, so a stream built on it stays silent
 * until disposed. The shared INSTANCE serves every use.
 */
package app.course.recommend;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class NoOpSubscriber<T> implements ObservableOnSubscribe<T> {
    public static final NoOpSubscriber INSTANCE = new NoOpSubscriber<>();

    @Override
    public final void subscribe(ObservableEmitter<T> it) {
        // Emits nothing.
    }
}
