/*
 * Opens a visitor's main screen, waits for Home's plan, then follows the NavController that Home
 * belongs to. A tap on the plan title must move the current destination to weightLossDescFragment.
 * The back button, looked up on the activity rather than on Home, must bring it back to
 * mainTabFragment.
 */
package com.ralrilor.app.fitness.module.home.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 16: the plan's title on Home opens the weight-loss plan description, and its back button
 * returns to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightLossDescTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void thePlanTitleOpensTheDescriptionAndBackReturns() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        HomeFragment home = HomeSteps.loaded(FromStart.tab(main, 0, HomeFragment.class));
        NavController navigation = NavHostFragment.findNavController(home);
        HomeSteps.click(home.requireView().findViewById(R.id.tv_lose_title));
        // The destination is polled, not asserted at once, because the change follows the click on
        // the main looper.
        FromStart.waitFor("the description", () -> navigation.getCurrentDestination().getId() == R.id.weightLossDescFragment);

        HomeSteps.click(main.findViewById(R.id.iv_back));
        FromStart.waitFor("the tabs", () -> navigation.getCurrentDestination().getId() == R.id.mainTabFragment);
    }
}
