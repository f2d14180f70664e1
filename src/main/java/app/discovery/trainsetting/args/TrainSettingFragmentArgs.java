/*
 * Typed arguments for the train setting screen, read from a Bundle. fromBundle fills the map with
 * a category code and a train name, using "" for any missing key, and the getters read them back.
 */
package app.discovery.trainsetting.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TrainSettingFragmentArgs implements NavArgs {
    /**
     * Public and mutable. An instance built with the constructor instead of fromBundle starts
     * empty, so both getters return null.
     */
    public final HashMap arguments = new HashMap();

    public static TrainSettingFragmentArgs fromBundle(Bundle bundle) {
        TrainSettingFragmentArgs __result = new TrainSettingFragmentArgs();
        // The class loader is set before any value is read, so unparcelling uses this class's
        // loader.
        bundle.setClassLoader(TrainSettingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("categoryCode")) {
            String categoryCode;
            categoryCode = bundle.getString("categoryCode");
            // A key present with a null value throws IllegalArgumentException, while a missing key
            // falls back to "". After fromBundle both getters therefore return non-null strings.
            if (categoryCode == null) {
                throw new IllegalArgumentException("Argument \"categoryCode\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("categoryCode", categoryCode);
        } else {
            __result.arguments.put("categoryCode", "");
        }
        if (bundle.containsKey("trainName")) {
            String trainName;
            trainName = bundle.getString("trainName");
            if (trainName == null) {
                throw new IllegalArgumentException("Argument \"trainName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("trainName", trainName);
        } else {
            __result.arguments.put("trainName", "");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    public String getCategoryCode() {
        return (String) arguments.get("categoryCode");
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    public String getTrainName() {
        return (String) arguments.get("trainName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals this one.
        if (object == null || TrainSettingFragmentArgs.class != object.getClass()) {
            return false;
        }
        TrainSettingFragmentArgs that = (TrainSettingFragmentArgs) object;
        if (arguments.containsKey("categoryCode") != that.arguments.containsKey("categoryCode")) {
            return false;
        }
        if (getCategoryCode() != null ? !getCategoryCode().equals(that.getCategoryCode()) : that.getCategoryCode() != null) {
            return false;
        }
        if (arguments.containsKey("trainName") != that.arguments.containsKey("trainName")) {
            return false;
        }
        if (getTrainName() != null ? !getTrainName().equals(that.getTrainName()) : that.getTrainName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Unlike the directions class, the hash has no action id. With both values "" the result
        // is 31 * 31 = 961, the same as with both unset.
        result = 31 * result + (getCategoryCode() != null ? getCategoryCode().hashCode() : 0);
        result = 31 * result + (getTrainName() != null ? getTrainName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TrainSettingFragmentArgs{"
                + "categoryCode=" + getCategoryCode()
                + ", trainName=" + getTrainName()
                + "}";
    }
}
