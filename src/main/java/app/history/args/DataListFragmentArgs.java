/*
 * Navigation argument holder for a data list screen with two int values, position and type.
 * fromBundle reads each from a Bundle and stores 0 for any key that is missing. equals, hashCode
 * and toString are built from both getters.
 */
package app.history.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DataListFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to a boxed Integer; filled here only by fromBundle.
     */
    public final HashMap arguments;

    public DataListFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static DataListFragmentArgs fromBundle(Bundle bundle) {
        DataListFragmentArgs dataListFragmentArgs = new DataListFragmentArgs();
        // Set before reading so the Bundle unparcels values with this class's loader.
        bundle.setClassLoader(DataListFragmentArgs.class.getClassLoader());
        // Missing keys fall back to 0; for example, a Bundle holding only type 2 yields position 0
        // and type 2.
        if (bundle.containsKey("position")) {
            dataListFragmentArgs.arguments.put("position", Integer.valueOf(bundle.getInt("position")));
        } else {
            dataListFragmentArgs.arguments.put("position", Integer.valueOf(0));
        }
        if (bundle.containsKey("type")) {
            dataListFragmentArgs.arguments.put("type", Integer.valueOf(bundle.getInt("type")));
        } else {
            dataListFragmentArgs.arguments.put("type", Integer.valueOf(0));
        }
        return dataListFragmentArgs;
    }

    public int getPosition() {
        return ((Integer) this.arguments.get("position")).intValue();
    }

    public int getType() {
        return ((Integer) this.arguments.get("type")).intValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (DataListFragmentArgs.class != object.getClass()) {
            return false;
        }
        DataListFragmentArgs dataListFragmentArgs = (DataListFragmentArgs) object;
        // For each key, both sides must hold it or both must lack it, and the two values must be
        // equal.
        if (this.arguments.containsKey("position") != dataListFragmentArgs.arguments.containsKey("position")) {
            return false;
        }
        if (getPosition() != dataListFragmentArgs.getPosition()) {
            return false;
        }
        if (this.arguments.containsKey("type") != dataListFragmentArgs.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != dataListFragmentArgs.getType()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines both values; for example, position 1 and type 2 give (1 + 31) * 31 + 2 = 994.
        return ((getPosition() + 31) * 31) + getType();
    }

    public String toString() {
        // For example, position 1 and type 2 print as DataListFragmentArgs{position=1, type=2}.
        StringBuilder builder = new StringBuilder().append("DataListFragmentArgs{position=");
        builder.append(getPosition());
        builder.append(", type=");
        builder.append(getType());
        builder.append("}");
        return builder.toString();
    }
}
