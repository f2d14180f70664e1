/*
 * Starts on Home at the junior grade, picks Intermediate in SwitchGradeDialog, and confirms in
 * HintDialog. It then checks the stored grade, the grade label and the reloaded plan. plan() reads
 * the user's train_weight custom train afresh on every call, so the polled waits see it change,
 * and its record id is compared before and after the switch.
 */
package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.discovery.ui.dialog.HintDialog;
import com.ralrilor.app.fitness.module.home.ui.dialog.SwitchGradeDialog;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;

/**
 * Job 14: switching the plan's level on Home asks for confirmation, stores the new grade, starts
 * the category's custom train again and reloads the plan at that grade.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGradeTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void confirmingNormalStoresItAndReloadsThePlan() throws Exception {
        HomeFragment home = HomeSteps.home();
        assertEquals("junior", home.homeListEntity.getGrade());
        // The record id is kept so a new instance of the category's train can be told apart later.
        String firstRecord = plan().getRecordId();
        HomeSteps.click(home.requireView().findViewById(R.id.tv_grade));
        View grades = HomeSteps.content(HomeSteps.dialog(home, SwitchGradeDialog.class));
        // The level is picked before sure; the hint dialog only follows the confirmation.
        HomeSteps.click(grades.findViewById(R.id.tv_middle));
        HomeSteps.click(grades.findViewById(R.id.tv_sure));
        View hint = HomeSteps.content(HomeSteps.dialog(home, HintDialog.class));
        HomeSteps.click(hint.findViewById(R.id.tv_ok));
        FromStart.waitFor("both dialogs to close", () -> !HomeSteps.showing(home, SwitchGradeDialog.class)
                && !HomeSteps.showing(home, HintDialog.class));

        // The stored value is "middle" while the label shows "Intermediate".
        assertEquals("middle", UserRepository.getCurrentUser().getGrade());
        assertEquals("Intermediate", FromStart.text(home, R.id.tv_grade));
        // The plan reloads asynchronously, so its grade is polled rather than read once.
        FromStart.waitFor("the plan at the new grade", () -> "middle".equals(home.homeListEntity.getGrade()));
        assertEquals("v1_16d6b83486a2c4bf_middle_male", home.homeListEntity.getTrainId());
        // the category's custom train starts again: a new record of the new instance
        FromStart.waitFor("the new plan record", () -> "v1_16d6b83486a2c4bf_middle_male".equals(plan().getTrainId()));
        // Same category and new train id, but a different record id: a new record was created
        // rather than the old one edited.
        assertNotEquals(firstRecord, plan().getRecordId());
    }

    private static CustomTrainEntity plan() {
        // Takes the first custom train in the train_weight category; get() throws if there is
        // none, which fails the test.
        return UserRepository.getCurrentUser().getCustomTrain().stream()
                .filter(t -> t.getCategoryCode().equals("train_weight")).findFirst().get();
    }
}
