package app.course.recommend;

import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;

import a0.r.b.g;
import io.reactivex.functions.Function;

/**
 * A shared stateless instance unwraps a cached reply into a SplashDataEntity. A payload of any
 * other type fails the cast.
 */
public final class SplashDataMapper<T, R> implements Function<T, R> {
    public static final SplashDataMapper INSTANCE = new SplashDataMapper();

    @Override
    public R apply(T o) {
        y.b.m listReply = (y.b.m) o;
        g.d(listReply, "listReply");
        return (R) (SplashDataEntity) listReply.a_5;
    }
}
