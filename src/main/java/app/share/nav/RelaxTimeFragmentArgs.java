/*
 * Reads the relax-time screen's arguments back out of a Bundle. fromBundle always stores both item
 * and from, using 0 and false for missing keys. The getters, equals, hashCode and toString
 * therefore work on any instance it returns.
 */
package app.share.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RelaxTimeFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static RelaxTimeFragmentArgs fromBundle(Bundle bundle) {
        RelaxTimeFragmentArgs relaxTimeFragmentArgs = new RelaxTimeFragmentArgs();
        // The class loader is set before any read so the Bundle unparcels with this app's classes.
        bundle.setClassLoader(RelaxTimeFragmentArgs.class.getClassLoader());
        // e.g. a Bundle with from=true and no item yields item 0 and from true.
        if (bundle.containsKey("item")) {
            relaxTimeFragmentArgs.arguments.put("item", Integer.valueOf(bundle.getInt("item")));
        } else {
            relaxTimeFragmentArgs.arguments.put("item", Integer.valueOf(0));
        }
        if (bundle.containsKey("from")) {
            relaxTimeFragmentArgs.arguments.put("from", Boolean.valueOf(bundle.getBoolean("from")));
        } else {
            relaxTimeFragmentArgs.arguments.put("from", Boolean.valueOf(false));
        }
        return relaxTimeFragmentArgs;
    }

    /**
     * Needs an instance from fromBundle. One made with new has an empty map, and unboxing the null
     * value throws NullPointerException.
     */
    public boolean getFrom() {
        return ((Boolean) arguments.get("from")).booleanValue();
    }

    public int getItem() {
        return ((Integer) arguments.get("item")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RelaxTimeFragmentArgs.class != obj.getClass()) {
            return false;
        }
        RelaxTimeFragmentArgs relaxTimeFragmentArgs = (RelaxTimeFragmentArgs) obj;
        if (arguments.containsKey("item") != relaxTimeFragmentArgs.arguments.containsKey("item") || getItem() != relaxTimeFragmentArgs.getItem() || arguments.containsKey("from") != relaxTimeFragmentArgs.arguments.containsKey("from") || getFrom() != relaxTimeFragmentArgs.getFrom()) {
            return false;
        }
        return true;
    }

    /**
     * e.g. item 2, from true gives (2 + 31) * 31 + 1 = 1024. Unlike the direction classes, no
     * action id is added.
     */
    @Override
    public int hashCode() {
        return ((getItem() + 31) * 31) + (getFrom() ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RelaxTimeFragmentArgs{item=");
        sb.append(getItem());
        sb.append(", from=");
        sb.append(getFrom());
        sb.append("}");
        return sb.toString();
    }
}
