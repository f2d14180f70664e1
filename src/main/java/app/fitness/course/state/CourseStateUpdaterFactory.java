package app.fitness.course.state;

/**
 * Each get returns a new CourseStateUpdater. The holder shares only the factory.
 */
public final class CourseStateUpdaterFactory implements w.c.c {
    @Override
    public Object get() {
        return new CourseStateUpdater();
    }

    public static final class InstanceHolder {
        public static final CourseStateUpdaterFactory INSTANCE = new CourseStateUpdaterFactory();
    }
}
