/*
 * Carries no data; the CourseListToGistDirections constructor that takes it ignores it.
 */
package app.course.navigation;

public class EmptyArgs  {
   public EmptyArgs() {
   }
}
