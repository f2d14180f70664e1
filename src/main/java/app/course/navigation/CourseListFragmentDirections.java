package app.course.navigation;

/**
 * The navigation actions that leave the course list.
 */
public class CourseListFragmentDirections {
   private CourseListFragmentDirections() {
   }

   public static CourseListToGistDirections actionCourseListFragmentToActionGistFragment() {
      return new CourseListToGistDirections();
   }
}
