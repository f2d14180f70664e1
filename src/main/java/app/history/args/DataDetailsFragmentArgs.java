/*
 * Navigation argument holder for a data details screen with one long value, courseDate. fromBundle
 * copies it from a Bundle into the arguments map and stores 0 when the key is absent. The getter,
 * equals, hashCode and toString all read it from that map.
 */
package app.history.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DataDetailsFragmentArgs implements NavArgs {

    /**
     * Maps argument names to boxed values; instances made with the public constructor start with
     * no entries.
     */
    public final HashMap arguments = new HashMap();

    public DataDetailsFragmentArgs() {
    }

    public static DataDetailsFragmentArgs fromBundle(Bundle bundle) {
        DataDetailsFragmentArgs dataDetailsFragmentArgs = new DataDetailsFragmentArgs();
        // Set before reading so the Bundle unparcels values with this class's loader.
        bundle.setClassLoader(DataDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("courseDate")) {
            dataDetailsFragmentArgs.arguments.put("courseDate", bundle.getLong("courseDate"));
        } else {
            dataDetailsFragmentArgs.arguments.put("courseDate", 0L);
        }
        return dataDetailsFragmentArgs;
    }

    public long getCourseDate() {
        return (Long) this.arguments.get("courseDate");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (DataDetailsFragmentArgs.class != object.getClass()) {
            return false;
        }
        DataDetailsFragmentArgs dataDetailsFragmentArgs = (DataDetailsFragmentArgs) object;
        if (this.arguments.containsKey("courseDate") != dataDetailsFragmentArgs.arguments.containsKey("courseDate")) {
            return false;
        }
        // Two instances are equal when both hold courseDate, or neither does, and the values
        // match.
        if (getCourseDate() != dataDetailsFragmentArgs.getCourseDate()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long courseDate = getCourseDate();
        // Folds the high 32 bits of the long into the low ones and adds 31; for example,
        // courseDate 0 gives 31.
        return 31 + ((int) (courseDate ^ (courseDate >>> 32)));
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append("DataDetailsFragmentArgs{courseDate=");
        builder.append(getCourseDate());
        builder.append("}");
        return builder.toString();
    }
}
