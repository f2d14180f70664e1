/*
 * Unwraps an rx_cache2 Reply into the CourseListEntity it carries, for use as an RxJava map step.
 * The static instance is shared because the mapper holds no state, and a null Reply is rejected.
 */
package app.action.list;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;

import io.reactivex.functions.Function;
import io.rx_cache2.Reply;

import kotlin.jvm.internal.Intrinsics;

public final class CourseListMapper<T, R> implements Function<T, R> {

    public final static CourseListMapper instance = new CourseListMapper();

    @Override
    public Object apply(Object obj) {
        Reply listReply = (Reply) obj;
        Intrinsics.checkNotNullParameter(listReply, "listReply");
        return (CourseListEntity) listReply.getData();
    }
}
