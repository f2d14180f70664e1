/*
 * Stateless Rx mapper, shared through INSTANCE, that unwraps a cached Reply and returns its data
 * cast to SplashDataEntity; data of another type fails with ClassCastException.
 */
package app.course.recommend;

import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;

import io.reactivex.functions.Function;
import io.rx_cache2.Reply;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDataMapper<T, R> implements Function<T, R> {
    public static final SplashDataMapper INSTANCE = new SplashDataMapper();

    @Override
    public R apply(T o) {
        Reply listReply = (Reply) o;
        Intrinsics.checkNotNullParameter(listReply, "listReply");
        return (R) (SplashDataEntity) listReply.getData();
    }
}
