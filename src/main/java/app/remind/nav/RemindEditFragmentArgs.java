/*
 * Argument holder for the reminder edit screen. fromBundle fills the values map with isAdd and
 * item, falling back to true and 0 when the Bundle lacks them, and the getters, equals, hashCode
 * and toString then read that map.
 */
package app.remind.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RemindEditFragmentArgs implements NavArgs {

    public final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    public static RemindEditFragmentArgs fromBundle(Bundle bundle) {
        RemindEditFragmentArgs __result = new RemindEditFragmentArgs();
        // The Bundle's class loader is set to this class's loader before any key is read, so its
        // contents unparcel with the app's classes.
        bundle.setClassLoader(RemindEditFragmentArgs.class.getClassLoader());
         boolean isAdd;
        if (bundle.containsKey("isAdd")) {
            isAdd = bundle.getBoolean("isAdd");
            __result.values.put("isAdd", isAdd);
        } else {
            __result.values.put("isAdd", true);
        }
         int item;
        if (bundle.containsKey("item")) {
            item = bundle.getInt("item");
            __result.values.put("item", item);
        } else {
            __result.values.put("item", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAdd() {
        // Unlike the navigation action, no default applies here: the key must be present, as
        // fromBundle ensures, or unboxing null throws NullPointerException.
        return (boolean) values.get("isAdd");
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
        if (object == null || RemindEditFragmentArgs.class != object.getClass()) {
            return false;
        }
        RemindEditFragmentArgs that = (RemindEditFragmentArgs) object;
        // After fromBundle both keys are present on each side, so the presence checks only decide
        // equality for instances whose map was filled another way.
        if (values.containsKey("isAdd") != that.values.containsKey("isAdd")) {
            return false;
        }
        if (getIsAdd() != that.getIsAdd()) {
            return false;
        }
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
        // Example: isAdd true and item 5 give 31*(31*1+1)+5 = 997.
        int result = 1;
        result = 31 * result + (getIsAdd() ? 1 : 0);
        result = 31 * result + getItem();
        return result;
    }

    @Override
    public String toString() {
        return "RemindEditFragmentArgs{" +
            "isAdd=" + getIsAdd() +
            ", item=" + getItem() +
        "}";
    }
}
