/*
 * Rebuilds the details screen's "item" and "type" int arguments from a Bundle, the same keys the
 * navigation request writes. fromBundle fills the map with both keys, using 0 for any that are
 * missing. The getters, equals, hashCode and toString then read from that map.
 */
package app.debug.action;

import android.os.Bundle;

import androidx.navigation.NavArgs;


import java.util.HashMap;

public class DebugDetailsFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static DebugDetailsFragmentArgs fromBundle(Bundle bundle) {
        DebugDetailsFragmentArgs debugDetailsFragmentArgs = new DebugDetailsFragmentArgs();
        // Setting the class loader before reading lets the Bundle unparcel its contents with this
        // class's loader.
        bundle.setClassLoader(DebugDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("item")) {
            debugDetailsFragmentArgs.values.put("item", Integer.valueOf(bundle.getInt("item")));
        } else {
            // A missing key still gets a 0 entry, so instances built by fromBundle always hold
            // both keys.
            debugDetailsFragmentArgs.values.put("item", 0);
        }
        if (bundle.containsKey("type")) {
            debugDetailsFragmentArgs.values.put("type", Integer.valueOf(bundle.getInt("type")));
        } else {
            debugDetailsFragmentArgs.values.put("type", 0);
        }
        return debugDetailsFragmentArgs;
    }

    public int getItem() {
        // Needs the key to be present, as fromBundle ensures; on an empty map the unboxing throws.
        return ((Integer) this.values.get("item")).intValue();
    }

    public int getType() {
        return ((Integer) this.values.get("type")).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DebugDetailsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        DebugDetailsFragmentArgs debugDetailsFragmentArgs = (DebugDetailsFragmentArgs) obj;
        if (this.values.containsKey("item") != debugDetailsFragmentArgs.values.containsKey("item") || getItem() != debugDetailsFragmentArgs.getItem() || this.values.containsKey("type") != debugDetailsFragmentArgs.values.containsKey("type") || getType() != debugDetailsFragmentArgs.getType()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: item=2, type=3 gives (2+31)*31+3 = 1026; unlike the navigation request, no
        // action id is added.
        return getType() + ((getItem() + 31) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DebugDetailsFragmentArgs{");
        sb.append("item=");
        sb.append(getItem());
        sb.append(", ");
        sb.append("type=");
        sb.append(getType());
        sb.append("}");
        return sb.toString();
    }
}
