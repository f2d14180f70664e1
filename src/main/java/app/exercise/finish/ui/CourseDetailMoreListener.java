package app.exercise.finish.ui;

/**
 * Told when "more" is tapped on a course description (ExpandTextView).
 */
public interface CourseDetailMoreListener {
    void onMoreClick();
}
