/*
 * Stateless RxJava mapping step that unwraps an RxCache Reply into the CourseListEntity it
 * carries; callers share it through INSTANCE.
 */
package app.exercise.course;

import io.rx_cache2.Reply;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CourseListMapper<T, R> implements Function<T, R> {
    public static final CourseListMapper INSTANCE = new CourseListMapper<>();

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        Reply reply = (Reply) obj;
        Intrinsics.checkParameterIsNotNull(reply, "listReply");
        // The cast assumes the cached payload is a CourseListEntity; any other type throws
        // ClassCastException inside the stream.
        return (CourseListEntity) reply.getData();
    }
}
