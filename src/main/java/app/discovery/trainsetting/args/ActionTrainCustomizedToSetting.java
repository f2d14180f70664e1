/*
 * Navigation directions for the action from the customized train screen to the train setting
 * screen, carrying a category code and a train name. The setters store non-null values in a map
 * and return this for chaining. getArguments turns the map into a Bundle with the same keys that
 * TrainSettingFragmentArgs.fromBundle reads.
 */
package app.discovery.trainsetting.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

public class ActionTrainCustomizedToSetting implements NavDirections {
    /**
     * Holds only the arguments that were set, under the keys "categoryCode" and "trainName".
     */
    private final HashMap arguments = new HashMap();

    public ActionTrainCustomizedToSetting() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // An argument that was never set goes into the Bundle as "", so the result always has both
        // keys.
        if (arguments.containsKey("categoryCode")) {
            String categoryCode = (String) arguments.get("categoryCode");
            __result.putString("categoryCode", categoryCode);
        } else {
            __result.putString("categoryCode", "");
        }
        if (arguments.containsKey("trainName")) {
            String trainName = (String) arguments.get("trainName");
            __result.putString("trainName", trainName);
        } else {
            __result.putString("trainName", "");
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_trainCustomizedFragment_to_trainSettingFragment;
    }

    @SuppressWarnings("unchecked")
    public ActionTrainCustomizedToSetting setCategoryCode(String categoryCode) {
        // A null argument throws IllegalArgumentException here rather than reaching the Bundle.
        if (categoryCode == null) {
            throw new IllegalArgumentException("Argument \"categoryCode\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("categoryCode", categoryCode);
        return this;
    }

    @SuppressWarnings("unchecked")
    public ActionTrainCustomizedToSetting setTrainName(String trainName) {
        if (trainName == null) {
            throw new IllegalArgumentException("Argument \"trainName\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("trainName", trainName);
        return this;
    }

    /**
     * Returns null when the argument was never set, whereas the Bundle would hold "".
     */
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
        if (object == null || ActionTrainCustomizedToSetting.class != object.getClass()) {
            return false;
        }
        ActionTrainCustomizedToSetting that = (ActionTrainCustomizedToSetting) object;
        // Both presence and value count: an unset category code and one set to "" make two
        // directions unequal, although their Bundles are identical.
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
        // Unset and "" both hash to 0, which stays consistent with equals. The action id is folded
        // in last, so with both arguments unset the result is 29791 plus the action id.
        int result = 1;
        result = 31 * result + (getCategoryCode() != null ? getCategoryCode().hashCode() : 0);
        result = 31 * result + (getTrainName() != null ? getTrainName().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionTrainCustomizedFragmentToTrainSettingFragment(actionId=" + getActionId() + "){"
                + "categoryCode=" + getCategoryCode()
                + ", trainName=" + getTrainName()
                + "}";
    }
}
