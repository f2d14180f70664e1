/*
 * Builds the navigation request from the debug list screen to the debug details screen, carrying
 * two int arguments, "item" and "type", in one HashMap. getArguments turns that map into a Bundle,
 * and the getters read the same map. A key missing from the map reads as 0 in both places. equals,
 * hashCode and toString all go through the getters, so they see the same 0 defaults.
 */
package app.debug.action;

import android.os.Bundle;

import androidx.navigation.NavDirections;


import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

public class ActionDebugFragmentToDebugDetailsFragment implements NavDirections {
    /**
     * Keys "item" and "type" map to Integer values; the map is raw, so a value of another type
     * under either key makes the getters' casts throw.
     */
    public final HashMap values;

    /**
     * The argument only picks this overload; it delegates to the no-arg constructor and is
     * otherwise ignored.
     */
    public ActionDebugFragmentToDebugDetailsFragment(EmptyArgs emptyArgs) {
        this();
    }

    public ActionDebugFragmentToDebugDetailsFragment() {
        this.values = new HashMap();
    }

    @Override
    public Bundle getArguments() {
        // Both keys are always written, so the receiving screen finds them even when they were
        // never set here.
        Bundle bundle = new Bundle();
        if (this.values.containsKey("item")) {
            bundle.putInt("item", ((Integer) this.values.get("item")).intValue());
        } else {
            bundle.putInt("item", 0);
        }
        if (this.values.containsKey("type")) {
            bundle.putInt("type", ((Integer) this.values.get("type")).intValue());
        } else {
            bundle.putInt("type", 0);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_debugFragment_to_debugDetailsFragment;
    }

    public int getItem() {
        return this.values.containsKey("item") ? ((Integer) this.values.get("item")).intValue() : 0;
    }

    public int getType() {
        return this.values.containsKey("type") ? ((Integer) this.values.get("type")).intValue() : 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionDebugFragmentToDebugDetailsFragment.class != obj.getClass()) {
            return false;
        }
        ActionDebugFragmentToDebugDetailsFragment actionDebugFragmentToDebugDetailsFragment = (ActionDebugFragmentToDebugDetailsFragment) obj;
        // Key presence counts: an empty map and one holding item=0 are not equal, yet both give
        // the same hashCode.
        if (this.values.containsKey("item") != actionDebugFragmentToDebugDetailsFragment.values.containsKey("item") || getItem() != actionDebugFragmentToDebugDetailsFragment.getItem() || this.values.containsKey("type") != actionDebugFragmentToDebugDetailsFragment.values.containsKey("type") || getType() != actionDebugFragmentToDebugDetailsFragment.getType()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: item=2, type=3 gives ((2+31)*31+3)*31 = 1026*31, plus the action id.
        return ((getType() + ((getItem() + 31) * 31)) * 31) + R.id.action_debugFragment_to_debugDetailsFragment;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ActionDebugFragmentToDebugDetailsFragment(actionId=").append(R.id.action_debugFragment_to_debugDetailsFragment).append("){");
        sb.append("item=");
        sb.append(getItem());
        sb.append(", ");
        sb.append("type=");
        sb.append(getType());
        sb.append("}");
        return sb.toString();
    }
}
