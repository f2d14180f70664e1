/*
 * Builds the navigation action from the course list to the gist screen. Setters fill a map,
 * getArguments turns it into a Bundle with defaults, and getActionId names the action. The keys
 * and defaults match those ActionGistFragmentArgs.fromBundle reads, so a Bundle made here can be
 * read back by that class.
 */
package app.course.navigation;

import android.os.Bundle;

import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class CourseListToGistDirections implements NavDirections {
   /**
    * Holds only values set through the setters. Unlike getArguments, the getters apply no
    * defaults.
    */
   public final HashMap values = new HashMap<>();

   /**
    * The EmptyArgs parameter is ignored, so this constructor behaves like the no-argument one.
    */
   public CourseListToGistDirections(EmptyArgs emptyArgs) {

   }

   public CourseListToGistDirections() {

   }

   @SuppressWarnings("unchecked")
   public CourseListToGistDirections setPosition(int position) {
      this.values.put("position", position);
      return this;
   }

   @SuppressWarnings("unchecked")
   public CourseListToGistDirections setCourseCode(String courseCode) {
      // Null is rejected here, so the map never holds a null courseCode.
      if (courseCode == null) {
         throw new IllegalArgumentException("Argument \"courseCode\" is marked as non-null but was passed a null value.");
      }
      this.values.put("courseCode", courseCode);
      return this;
   }

   @Override
   @SuppressWarnings("unchecked")
   public Bundle getArguments() {
      @SuppressWarnings("UnnecessaryLocalVariable")
      Bundle __result = new Bundle();
      if (values.containsKey("position")) {
         int position = (int) values.get("position");
         __result.putInt("position", position);
      } else {
         __result.putInt("position", 0);
      }
      if (values.containsKey("courseCode")) {
         String courseCode = (String) values.get("courseCode");
         __result.putString("courseCode", courseCode);
      } else {
         __result.putString("courseCode", "\"\"");
      }
      return __result;
   }

   @Override
   public int getActionId() {
      return R.id.action_courseListFragment_to_actionGistFragment;
   }

   @SuppressWarnings("unchecked")
   public String getCourseCode() {
      return (String) values.get("courseCode");
   }

   @SuppressWarnings("unchecked")
   public int getPosition() {
      // Throws NullPointerException if setPosition was never called, because the missing entry
      // unboxes from null. equals, hashCode and toString call this too.
      return (int) values.get("position");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (object == null || CourseListToGistDirections.class != object.getClass()) {
         return false;
      }
      CourseListToGistDirections that = (CourseListToGistDirections) object;
      if (values.containsKey("position") != that.values.containsKey("position")) {
         return false;
      }
      if (getPosition() != that.getPosition()) {
         return false;
      }
      if (values.containsKey("courseCode") != that.values.containsKey("courseCode")) {
         return false;
      }
      if (getCourseCode() != null ? !getCourseCode().equals(that.getCourseCode()) : that.getCourseCode() != null) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = 1;
      result = 31 * result + getPosition();
      result = 31 * result + (getCourseCode() != null ? getCourseCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
   }

   @Override
   public String toString() {
      return "ActionCourseListFragmentToActionGistFragment(actionId=" + getActionId() + "){"
          + "position=" + getPosition()
          + ", courseCode=" + getCourseCode()
          + "}";
   }
}
