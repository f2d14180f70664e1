/*
 * Reads the position and courseCode navigation arguments out of a Bundle into a map, filling in
 * defaults for absent keys, and exposes them through typed getters with value-based equality.
 * fromBundle is the only path shown that fills the map, and the getters, equals, hashCode and
 * toString all read from it.
 */
package app.course.navigation;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class ActionGistFragmentArgs implements NavArgs {
   /**
    * Raw map keyed by argument name, holding an Integer under "position" and a String under
    * "courseCode".
    */
   public final HashMap values = new HashMap<>();

   @SuppressWarnings("unchecked")
   public static ActionGistFragmentArgs fromBundle(Bundle bundle) {
      ActionGistFragmentArgs __result = new ActionGistFragmentArgs();
      // Set before any read, so the Bundle resolves parcelled classes with this class's loader.
      bundle.setClassLoader(ActionGistFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("position")) {
         int position;
         position = bundle.getInt("position");
         __result.values.put("position", position);
      } else {
         // A missing key defaults to 0, so getPosition always finds a value after fromBundle.
         __result.values.put("position", 0);
      }
      if (bundle.containsKey("courseCode")) {
         String courseCode;
         courseCode = bundle.getString("courseCode");
         // A key that is present with a null value is rejected, not defaulted.
         if (courseCode == null) {
            throw new IllegalArgumentException("Argument \"courseCode\" is marked as non-null but was passed a null value.");
         }
         __result.values.put("courseCode", courseCode);
      } else {
         // The default is the two-character string of double quotes, not an empty string.
         __result.values.put("courseCode", "\"\"");
      }
      return __result;
   }

   @SuppressWarnings("unchecked")
   public String getCourseCode() {
      return (String) values.get("courseCode");
   }

   @SuppressWarnings("unchecked")
   public int getPosition() {
      // Unboxes the stored Integer. On an instance not built by fromBundle the entry is absent,
      // and unboxing null throws NullPointerException.
      return (int) values.get("position");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (object == null || ActionGistFragmentArgs.class != object.getClass()) {
         return false;
      }
      ActionGistFragmentArgs that = (ActionGistFragmentArgs) object;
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
      // Example: position 2 and courseCode null give 31 * (31 + 2) + 0 = 1023.
      result = 31 * result + getPosition();
      result = 31 * result + (getCourseCode() != null ? getCourseCode().hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "ActionGistFragmentArgs{"
          + "position=" + getPosition()
          + ", courseCode=" + getCourseCode()
          + "}";
   }
}
