/*
 * RxJava consumer, shared through INSTANCE, that casts each emitted value to SplashDataEntity and
 * does nothing further with it, so a value of another type throws ClassCastException.
 */
package app.home.consumers;

import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;

import io.reactivex.functions.Consumer;

public final class SplashDataConsumer<T> implements Consumer {
    public static final SplashDataConsumer INSTANCE = new SplashDataConsumer<>();

    @Override
    public void accept(Object obj) {
        SplashDataEntity splashDataEntity = (SplashDataEntity) obj;
    }
}
