/*
 * Stateless Rx mapper, shared through INSTANCE, that unwraps a cached Reply and returns its data
 * cast to TrainCategoryHomeEntity; data of another type fails with ClassCastException.
 */
package app.course.recommend;

import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;

import io.reactivex.functions.Function;
import io.rx_cache2.Reply;
import kotlin.jvm.internal.Intrinsics;

public final class TrainCategoryMapper<T, R> implements Function<T, R> {
    public static final TrainCategoryMapper INSTANCE = new TrainCategoryMapper();

    @Override
    public R apply(T o) {
        Reply listReply = (Reply) o;
        Intrinsics.checkNotNullParameter(listReply, "listReply");
        return (R) (TrainCategoryHomeEntity) listReply.getData();
    }
}
