/*
 * Reads the single item argument from a Bundle into a map, defaulting to 0, and exposes it through
 * getItem, with equality and hashing based on that value.
 */
package app.course.navigation.evaluation;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class EvaluationPartsFragmentArgs implements NavArgs {
   /**
    * Keyed by argument name; only "item" is stored, as an Integer.
    */
   public final HashMap values = new HashMap<>();

   @SuppressWarnings("unchecked")
   public static EvaluationPartsFragmentArgs fromBundle(Bundle bundle) {
      EvaluationPartsFragmentArgs __result = new EvaluationPartsFragmentArgs();
      // Set before reading, so the Bundle resolves any parcelled classes with this class's loader.
      bundle.setClassLoader(EvaluationPartsFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("item")) {
         int item;
         item = bundle.getInt("item");
         __result.values.put("item", item);
      } else {
         // An absent key yields 0, so getItem always has a value after fromBundle.
         __result.values.put("item", 0);
      }
      return __result;
   }

   @SuppressWarnings("unchecked")
   public int getItem() {
      return (int) values.get("item");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (object == null || EvaluationPartsFragmentArgs.class != object.getClass()) {
         return false;
      }
      EvaluationPartsFragmentArgs that = (EvaluationPartsFragmentArgs) object;
      if (values.containsKey("item") != that.values.containsKey("item")) {
         return false;
      }
      if (getItem() != that.getItem()) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = 1;
      // Example: item 4 gives 31 * 1 + 4 = 35.
      result = 31 * result + getItem();
      return result;
   }

   @Override
   public String toString() {
      return "EvaluationPartsFragmentArgs{"
          + "item=" + getItem()
          + "}";
   }
}
