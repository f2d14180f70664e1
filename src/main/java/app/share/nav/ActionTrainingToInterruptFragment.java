/*
 * Navigation direction from the training screen to the interrupt screen, with a from flag and an
 * index. No setters exist, so values reach argumentsMap only by writing the public map.
 * getArguments turns the map into a Bundle with defaults, and the getters apply the same defaults.
 */
package app.share.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

public class ActionTrainingToInterruptFragment implements NavDirections {
    public final HashMap argumentsMap;

    public ActionTrainingToInterruptFragment(TrainingFragmentDirections directions) {
        argumentsMap = new HashMap();
    }

    public ActionTrainingToInterruptFragment() {
        argumentsMap = new HashMap();
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (argumentsMap.containsKey("from")) {
            bundle.putBoolean("from", ((Boolean) argumentsMap.get("from")).booleanValue());
        } else {
            bundle.putBoolean("from", false);
        }
        if (argumentsMap.containsKey("index")) {
            bundle.putInt("index", ((Integer) argumentsMap.get("index")).intValue());
        } else {
            bundle.putInt("index", 0);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_trainingFragment_to_interruptFragment;
    }

    /**
     * An absent key reads as false for from and 0 for index, the defaults written by
     * getArguments.
     */
    public boolean getFrom() {
        return argumentsMap.containsKey("from") ? ((Boolean) argumentsMap.get("from")).booleanValue() : false;
    }

    public int getIndex() {
        return argumentsMap.containsKey("index") ? ((Integer) argumentsMap.get("index")).intValue() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionTrainingToInterruptFragment.class != obj.getClass()) {
            return false;
        }
        ActionTrainingToInterruptFragment actionTrainingToInterruptFragment = (ActionTrainingToInterruptFragment) obj;
        return argumentsMap.containsKey("from") == actionTrainingToInterruptFragment.argumentsMap.containsKey("from") && getFrom() == actionTrainingToInterruptFragment.getFrom() && argumentsMap.containsKey("index") == actionTrainingToInterruptFragment.argumentsMap.containsKey("index") && getIndex() == actionTrainingToInterruptFragment.getIndex();
    }

    /**
     * Built from getter values only, so instances that differ just in key presence hash alike, and
     * equal instances always hash alike.
     */
    @Override
    public int hashCode() {
        // e.g. from false, index 2 gives ((0 + 31) * 31 + 2) * 31 = 29853, plus the action id.
        int i = ((getFrom() ? 1 : 0) + 31) * 31;
        return ((getIndex() + i) * 31) + R.id.action_trainingFragment_to_interruptFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionTrainingFragmentToInterruptFragment(actionId=");
        sb.append(R.id.action_trainingFragment_to_interruptFragment);
        sb.append("){from=");
        sb.append(getFrom());
        sb.append(", index=");
        sb.append(getIndex());
        sb.append("}");
        return sb.toString();
    }
}
