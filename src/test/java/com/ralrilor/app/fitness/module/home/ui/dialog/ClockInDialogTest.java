package com.ralrilor.app.fitness.module.home.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.store.query.UserRepository;

/**
 * Job 12, the daily clock-in. MainActivity does not build in this branch yet, so the dialog is
 * opened in a bare activity with the arguments HomeFragment.showClockInDialog passes: with the
 * target reached, the day is marked (a MarkEntity with the calories and the target is stored) and
 * a second clock-in the same day stores no second mark; below the target nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInDialogTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void reachingTheTargetMarksTheDayOnce() {
        storeVisitor();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        View missed = open(activity, 80f, 100f);
        assertEquals(0, DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll().size());
        assertEquals(activity.getString(R.string.target_unfinish), ((TextView) missed.findViewById(R.id.tv_target)).getText().toString());

        View reached = open(activity, 150f, 100f);
        List<MarkEntity> marks = DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll();
        assertEquals(1, marks.size());
        assertEquals(150f, marks.get(0).getCal(), 0.01f);
        assertEquals(100f, marks.get(0).getTarget(), 0.01f);
        assertTrue(((TextView) reached.findViewById(R.id.tv_target)).getText().toString()
                .equals(activity.getString(R.string.target_finish)));

        open(activity, 160f, 100f);
        assertEquals(1, DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll().size());
    }

    private static View open(FragmentActivity activity, float current, float target) {
        ClockInDialog dialog = new ClockInDialog();
        Bundle arguments = new Bundle();
        arguments.putFloat("currentValue", current);
        arguments.putFloat("targetValue", target);
        arguments.putBoolean("trainFinish", true);
        dialog.setArguments(arguments);
        dialog.showDialog(activity.getSupportFragmentManager(), "clock");
        shadowOf(Looper.getMainLooper()).idle();
        View content = DialogCustomViewExtKt.getCustomView((MaterialDialog) dialog.getDialog());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    private static void storeVisitor() {
        UserInfo user = new UserInfo();
        user.setUserID("");
        user.setGender("male");
        user.setTargetCalorie(100f);
        UserRepository.saveUserInfo(user);
        UserConfig.userInfo = UserRepository.getCurrentUser();
    }
}
