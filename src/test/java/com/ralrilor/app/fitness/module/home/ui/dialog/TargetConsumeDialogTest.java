/*
 * Sets a visitor's target through the dialog's custom row and checks where the value lands: the
 * dialog's state, the current user in UserRepository, and the ring on Home. Position 3 of the
 * choices list is the custom row holding the et_target field. It is waited for because the list
 * lays out only after the dialog shows. The refusal is checked right after the tap, while the
 * stored target must still be 100.
 */
package com.ralrilor.app.fitness.module.home.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.HomeSteps;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;

/**
 * Job 13: a new visitor's calorie target is 100; Home's "Edit target" opens the target dialog, an
 * empty custom target is refused, and a custom 250 is stored on the user and drawn by the ring.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetConsumeDialogTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aCustomTargetIsStoredAndTheRingFollows() throws Exception {
        HomeFragment home = HomeSteps.home();
        assertEquals("100", FromStart.text(home, R.id.tv_target_value));
        HomeSteps.click(home.requireView().findViewById(R.id.tv_target_edit));
        TargetConsumeDialog dialog = HomeSteps.dialog(home, TargetConsumeDialog.class);
        View content = HomeSteps.content(dialog);
        RecyclerView choices = content.findViewById(R.id.recyclerView);
        // Row 3 is absent until the list has been laid out, so its view holder is awaited before
        // any tap.
        FromStart.waitFor("the choices", () -> choices.findViewHolderForAdapterPosition(3) != null);

        HomeSteps.click(choices.findViewHolderForAdapterPosition(3).itemView);
        HomeSteps.click(content.findViewById(R.id.tv_change));
        // An empty value neither closes the dialog nor changes the user's stored target.
        assertTrue("an empty custom target is refused", HomeSteps.showing(home, TargetConsumeDialog.class));
        assertEquals(100f, UserRepository.getCurrentUser().getTargetCalorie(), 0.01f);

        // The field is filled only after the row has been selected, so the confirm tap below reads
        // it as the custom choice.
        EditText custom = choices.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.et_target);
        custom.setText("250");
        HomeSteps.click(content.findViewById(R.id.tv_change));
        FromStart.waitFor("the dialog to close", () -> !HomeSteps.showing(home, TargetConsumeDialog.class));

        assertEquals(250f, UserRepository.getCurrentUser().getTargetCalorie(), 0.01f);
        // The stored index 3 is the custom row chosen above.
        assertEquals(3, UserRepository.getCurrentUser().getTargetIndex());
        FromStart.waitFor("the ring", () -> "250".equals(FromStart.text(home, R.id.tv_target_value)));
        // The ring's maximum follows the target: 250 instead of the default 100.
        assertEquals(250f, ((CircularProgressBar) home.requireView().findViewById(R.id.circularProgressBar)).getProgressMax(), 0.01f);
    }
}
