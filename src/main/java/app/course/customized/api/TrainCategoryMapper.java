/*
 * Unwraps an rx_cache2 Reply, such as the one from CustomizedCacheApi.fetchTrainCategory, into its
 * TrainCategoryEntity. The shared static instance holds no state, and a null Reply is rejected.
 */
package app.course.customized.api;

import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import io.reactivex.functions.Function;
import io.rx_cache2.Reply;

import kotlin.jvm.internal.Intrinsics;

public final class TrainCategoryMapper<T, R> implements Function<T, R> {

    public static final TrainCategoryMapper instance = new TrainCategoryMapper();

    @Override
    public Object apply(Object obj) {
        Reply listReply = (Reply) obj;
        Intrinsics.checkNotNullParameter(listReply, "listReply");
        return (TrainCategoryEntity) listReply.getData();
    }
}
