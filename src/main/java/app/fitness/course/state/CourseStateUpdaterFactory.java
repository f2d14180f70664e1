/*
 * Stateless Dagger factory that returns a new CourseStateUpdater on every get; InstanceHolder
 * keeps one shared factory instance.
 */
package app.fitness.course.state;

import dagger.internal.Factory;

public final class CourseStateUpdaterFactory implements Factory {
    @Override
    public Object get() {
        return new CourseStateUpdater();
    }

    public static final class InstanceHolder {
        public static final CourseStateUpdaterFactory INSTANCE = new CourseStateUpdaterFactory();
    }
}
