/*
 * Reaches the debug screen through eleven quick taps on Home's hidden view. It then compares each
 * of the two action pages with the lists the screen's view model holds. Next it opens the first
 * male action's details and steps to the second action. The helpers walk the whole fragment tree
 * to find the two list fragments and return them in a fixed order, male first, then female.
 */
package com.ralrilor.app.fitness.module.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 46: quick taps on Home's hidden spot (the first tap starts the count, ten more open it) open
 * the debug screen, whose male and female pages list the actions of GET /action/list; an action
 * opens its details, which page on to the next action.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActionsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void quickTapsOnHomeOpenTheActionListsAndDetails() throws Exception {
        HomeFragment home = FromStart.tab(FromStart.visitorMain(), 0, HomeFragment.class);
        // Idling 150 ms after each tap runs the click's posted work and moves the clock in equal
        // steps, 1650 ms over the eleven taps.
        for (int tap = 0; tap < 11; tap++) {
            home.requireView().findViewById(R.id.fl_test).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        DebugActivity debug = FromStart.openNext(DebugActivity.class);
        // Asking with the activity as owner returns the view model already stored for it, so its
        // values are the ones the screen shows.
        DebugViewModel model = new ViewModelProvider(debug).get(DebugViewModel.class);

        // Both pages must exist with views and more than one row, since a page that is not yet
        // created or filled gives fewer lists or children.
        FromStart.waitFor("both lists", () -> {
            List<RecyclerView> lists = lists(debug);
            return lists.size() == 2 && lists.get(0).getChildCount() > 1 && lists.get(1).getChildCount() > 1;
        });
        List<RecyclerView> lists = lists(debug);
        List<DebugAction> male = model.getMaleActions().getValue();
        List<DebugAction> female = model.getFemaleActions().getValue();
        assertEquals(male.size(), lists.get(0).getAdapter().getItemCount());
        assertEquals(female.size(), lists.get(1).getAdapter().getItemCount());
        // Child 0 is taken as position 0, since neither list has been scrolled.
        assertEquals(male.get(0).getActionName(), ((TextView) lists.get(0).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(female.get(0).getActionName(), ((TextView) lists.get(1).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        lists.get(0).getChildAt(0).performClick();
        // The details screen shows the action's name in its back view, and its total equals the
        // male list's size.
        FromStart.waitFor("the first action's details", () -> debug.findViewById(R.id.tv_total) != null
                && male.get(0).getActionName().contentEquals(((TextView) debug.findViewById(R.id.tv_back)).getText()));
        assertEquals(String.valueOf(male.size()), ((TextView) debug.findViewById(R.id.tv_total)).getText().toString());
        debug.findViewById(R.id.iv_next).performClick();
        FromStart.waitFor("the next action", () -> male.get(1).getActionName().contentEquals(((TextView) debug.findViewById(R.id.tv_back)).getText()));
        // The current index is shown counting from one, so the second action reads "2".
        assertEquals("2", ((TextView) debug.findViewById(R.id.tv_current)).getText().toString());
    }

    /** The action lists of the male and the female page, in that order. */
    private static List<RecyclerView> lists(DebugActivity debug) {
        // The outer loop over types 0 then 1 fixes the order as male then female, whatever order
        // the fragment managers keep them in.
        List<RecyclerView> lists = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            for (Fragment fragment : all(debug.getSupportFragmentManager().getFragments())) {
                // A fragment without a view is skipped, so a page not yet created is missing from
                // the result rather than failing.
                if (fragment instanceof DebugListFragment && fragment.getView() != null
                        && fragment.requireArguments().getInt("dataType") == type) {
                    lists.add(fragment.requireView().findViewById(R.id.chart_recyclerView));
                }
            }
        }
        return lists;
    }

    /**
     * Flattens depth first, each parent before its children; the recursion ends at fragments whose
     * child manager holds none.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment fragment : fragments) {
            out.add(fragment);
            out.addAll(all(fragment.getChildFragmentManager().getFragments()));
        }
        return out;
    }
}
