/*
 * Navigation arguments for the grade fragment, holding one gender string in a map. fromBundle
 * fills the map from a Bundle, and equals, hashCode and toString all read the value back through
 * getGender.
 */
package app.splash.animation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CustomGradeFragmentArgs implements NavArgs {
   public final HashMap argValues = new HashMap();

   public static CustomGradeFragmentArgs fromBundle(Bundle bundle) {
      CustomGradeFragmentArgs args = new CustomGradeFragmentArgs();
      // Setting the class loader first lets the bundle unmarshal its contents with this app's
      // classes.
      bundle.setClassLoader(CustomGradeFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("gender")) {
         String gender = bundle.getString("gender");
         if (gender != null) {
            args.argValues.put("gender", gender);
         } else {
            // An explicitly stored null gender is rejected rather than kept.
            throw new IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value.");
         }
      } else {
         // A missing key is not an error: the default "male" is stored, so args built by
         // fromBundle always have a non-null gender.
         args.argValues.put("gender", "male");
      }

      return args;
   }

   @Override
   public boolean equals(Object object) {
      boolean result = true;
      if (this == object) {
         return true;
      } else if (object != null && CustomGradeFragmentArgs.class == object.getClass()) {
         CustomGradeFragmentArgs that = (CustomGradeFragmentArgs)object;
         // Args differ if only one of them has the key, even before the values are compared.
         if (this.argValues.containsKey("gender") != that.argValues.containsKey("gender")) {
            return false;
         } else {
            // Genders compare with null equal to null: "female" vs "female" is equal, "female" vs
            // null is not.
            if (this.getGender() != null) {
               if (this.getGender().equals(that.getGender())) {
                  return result;
               }
            } else if (that.getGender() == null) {
               return result;
            }

            result = false;
            return result;
         }
      } else {
         return false;
      }
   }

   public String getGender() {
      return (String)this.argValues.get("gender");
   }

   @Override
   public int hashCode() {
      int hash;
      if (this.getGender() != null) {
         hash = this.getGender().hashCode();
      } else {
         hash = 0;
      }

      // Only gender feeds the hash, offset by 31, so a null gender hashes to 31; args that are
      // equal have equal genders and so equal hashes.
      return hash + 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CustomGradeFragmentArgs{gender=");
      builder.append(this.getGender());
      builder.append("}");
      return builder.toString();
   }
}
