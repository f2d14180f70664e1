package app.course.recommend;

import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;

import a0.r.b.g;
import io.reactivex.functions.Function;

/**
 * A shared stateless instance unwraps a cached reply into a TrainCategoryHomeEntity. The cast
 * throws if the reply holds another type.
 */
public final class TrainCategoryMapper<T, R> implements Function<T, R> {
    public static final TrainCategoryMapper INSTANCE = new TrainCategoryMapper();

    @Override
    public R apply(T o) {
        y.b.m listReply = (y.b.m) o;
        g.d(listReply, "listReply");
        return (R) (TrainCategoryHomeEntity) listReply.a_5;
    }
}
