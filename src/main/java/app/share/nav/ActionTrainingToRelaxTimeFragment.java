/*
 * Navigation direction from the training screen to the relax-time screen, carrying an item number
 * and a from flag. getArguments writes both into a Bundle with defaults 0 and false.
 * RelaxTimeFragmentArgs.fromBundle reads them back under the same keys and with the same defaults.
 */
package app.share.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

public class ActionTrainingToRelaxTimeFragment implements NavDirections {
    /**
     * Holds "item" and "from". No setter exists, so values come only from writes to this public
     * map.
     */
    public final HashMap argumentsMap;

    public ActionTrainingToRelaxTimeFragment(TrainingFragmentDirections directions) {
        argumentsMap = new HashMap();
    }

    public ActionTrainingToRelaxTimeFragment() {
        argumentsMap = new HashMap();
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (argumentsMap.containsKey("item")) {
            bundle.putInt("item", ((Integer) argumentsMap.get("item")).intValue());
        } else {
            bundle.putInt("item", 0);
        }
        if (argumentsMap.containsKey("from")) {
            bundle.putBoolean("from", ((Boolean) argumentsMap.get("from")).booleanValue());
        } else {
            bundle.putBoolean("from", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_trainingFragment_to_relaxTimeFragment;
    }

    /**
     * An absent key reads as false, matching the default written by getArguments.
     */
    public boolean getFrom() {
        return argumentsMap.containsKey("from") ? ((Boolean) argumentsMap.get("from")).booleanValue() : false;
    }

    /**
     * Returns 0 when item was never stored, the same default getArguments writes.
     */
    public int getItem() {
        return argumentsMap.containsKey("item") ? ((Integer) argumentsMap.get("item")).intValue() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionTrainingToRelaxTimeFragment.class != obj.getClass()) {
            return false;
        }
        ActionTrainingToRelaxTimeFragment actionTrainingToRelaxTimeFragment = (ActionTrainingToRelaxTimeFragment) obj;
        return argumentsMap.containsKey("item") == actionTrainingToRelaxTimeFragment.argumentsMap.containsKey("item") && getItem() == actionTrainingToRelaxTimeFragment.getItem() && argumentsMap.containsKey("from") == actionTrainingToRelaxTimeFragment.argumentsMap.containsKey("from") && getFrom() == actionTrainingToRelaxTimeFragment.getFrom();
    }

    /**
     * Item feeds the hash before from, the reverse of the order used by the two interrupt
     * directions.
     */
    @Override
    public int hashCode() {
        // e.g. item 1, from false gives ((1 + 31) * 31 + 0) * 31 = 30752, plus the action id.
        return ((((getItem() + 31) * 31) + (getFrom() ? 1 : 0)) * 31) + R.id.action_trainingFragment_to_relaxTimeFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionTrainingFragmentToRelaxTimeFragment(actionId=");
        sb.append(R.id.action_trainingFragment_to_relaxTimeFragment);
        sb.append("){item=");
        sb.append(getItem());
        sb.append(", from=");
        sb.append(getFrom());
        sb.append("}");
        return sb.toString();
    }
}
