/*
 * Dagger factory returning a new CourseSourceHolder on each get call; SourceFactoryHolder keeps
 * one shared factory instance.
 */
package app.action.list;

import dagger.internal.Factory;

public final class CourseSourceFactory implements Factory {
    @Override
    public Object get() {
        return new CourseSourceHolder();
    }

    public static final class SourceFactoryHolder {

        public static final CourseSourceFactory instance = new CourseSourceFactory();
    }


}
