/*
 * Navigation action from the reminder list to the reminder edit screen that carries an isAdd flag
 * and an item number in the values map. getArguments turns the map into the Bundle the destination
 * reads, and equals, hashCode and toString go through the getters so they agree with that Bundle.
 */
package app.remind.nav;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.nox.fitness.weight.loss.workout.R;

import java.util.HashMap;

public class ActionRemindListToEdit implements NavDirections {
    /**
     * Keys are "isAdd" with a Boolean and "item" with an Integer. Any other type makes the casts
     * throw ClassCastException, and a key mapped to null throws NullPointerException on unboxing.
     */
    public final HashMap values = new HashMap();

    public ActionRemindListToEdit(RemindNavTarget target) {
    }

    public ActionRemindListToEdit() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NonNull
    Bundle getArguments() {
        // Both keys are written every time, defaults included, so the destination never meets a
        // missing argument.
        Bundle __result = new Bundle();
        if (values.containsKey("isAdd")) {
            boolean isAdd = (boolean) values.get("isAdd");
            __result.putBoolean("isAdd", isAdd);
        } else {
            __result.putBoolean("isAdd", true);
        }
        if (values.containsKey("item")) {
            int item = (int) values.get("item");
            __result.putInt("item", item);
        } else {
            __result.putInt("item", 0);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_remindListFragment_to_remindEditFragment;
    }

    /**
     * As in getArguments, a missing isAdd falls back to true. The same holds for getItem
     * (falling back to 0), and so for equals, hashCode and toString.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsAdd() {
        return values.containsKey("isAdd") ? (boolean) values.get("isAdd") : true;
    }

    @SuppressWarnings("unchecked")
    public int getItem() {
        return values.containsKey("item") ? (int) values.get("item") : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionRemindListToEdit.class != object.getClass()) {
            return false;
        }
        ActionRemindListToEdit that = (ActionRemindListToEdit) object;
        // Presence is compared as well as value, so an action holding isAdd=true explicitly and
        // one without the key both report true from getIsAdd yet are not equal.
        if (values.containsKey("isAdd") != that.values.containsKey("isAdd")) {
            return false;
        }
        if (getIsAdd() != that.getIsAdd()) {
            return false;
        }
        if (values.containsKey("item") != that.values.containsKey("item")) {
            return false;
        }
        if (getItem() != that.getItem()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only effective values feed the hash, so equal objects hash alike; for example, isAdd
        // true and item 0 give 31*(31*(31+1)+0)+actionId = 30752 + actionId.
        int result = 1;
        result = 31 * result + (getIsAdd() ? 1 : 0);
        result = 31 * result + getItem();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionRemindListFragmentToRemindEditFragment(actionId=" + getActionId() + "){" +
            "isAdd=" + getIsAdd() +
            ", item=" + getItem() +
        "}";
    }
}
