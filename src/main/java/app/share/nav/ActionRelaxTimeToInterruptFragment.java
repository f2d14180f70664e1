/*
 * Navigation direction from the relax-time screen to the interrupt screen, carrying a from flag
 * and an index. Values sit in argumentsMap until getArguments copies them into a Bundle, filling
 * any absent key with its default. equals, hashCode and toString all read through the getters.
 */
package app.share.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

public class ActionRelaxTimeToInterruptFragment implements NavDirections {
    /**
     * Keyed by "from" and "index". Within this class only setFrom writes to it, so index stays
     * absent unless the map is filled directly.
     */
    public final HashMap argumentsMap;

    public ActionRelaxTimeToInterruptFragment(RelaxTimeFragmentDirections directions) {
        argumentsMap = new HashMap();
    }

    public ActionRelaxTimeToInterruptFragment() {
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
        return R.id.action_relaxTimeFragment_to_interruptFragment;
    }

    public ActionRelaxTimeToInterruptFragment setFrom(boolean from) {
        argumentsMap.put("from", from);
        return this;
    }

    /**
     * Unlike getIndex, this has no default. If from was never set, unboxing the null value throws
     * NullPointerException. equals, hashCode and toString all call this getter, so setFrom must
     * come first.
     */
    public boolean getFrom() {
        return ((Boolean) argumentsMap.get("from")).booleanValue();
    }

    public int getIndex() {
        return argumentsMap.containsKey("index") ? ((Integer) argumentsMap.get("index")).intValue() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionRelaxTimeToInterruptFragment.class != obj.getClass()) {
            return false;
        }
        ActionRelaxTimeToInterruptFragment actionRelaxTimeToInterruptFragment = (ActionRelaxTimeToInterruptFragment) obj;
        return argumentsMap.containsKey("from") == actionRelaxTimeToInterruptFragment.argumentsMap.containsKey("from") && getFrom() == actionRelaxTimeToInterruptFragment.getFrom() && argumentsMap.containsKey("index") == actionRelaxTimeToInterruptFragment.argumentsMap.containsKey("index") && getIndex() == actionRelaxTimeToInterruptFragment.getIndex();
    }

    @Override
    public int hashCode() {
        // e.g. from true, index 3 gives ((1 + 31) * 31 + 3) * 31 = 30845, plus the action id.
        int i = ((getFrom() ? 1 : 0) + 31) * 31;
        return ((getIndex() + i) * 31) + R.id.action_relaxTimeFragment_to_interruptFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionRelaxTimeFragmentToInterruptFragment(actionId=");
        sb.append(R.id.action_relaxTimeFragment_to_interruptFragment);
        sb.append("){from=");
        sb.append(getFrom());
        sb.append(", index=");
        sb.append(getIndex());
        sb.append("}");
        return sb.toString();
    }
}
