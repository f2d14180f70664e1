package com.ralrilor.app.fitness.module.home.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.store.query.UserRepository;

/**
 * Job 13, the calorie target. MainActivity does not build in this branch yet, so the dialog Home's
 * tv_target_edit opens is shown in a bare activity: picking 500 and confirming stores the target
 * and its position on the user; confirming an empty custom target stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetConsumeDialogTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void pickingFiveHundredStoresIt() {
        UserInfo user = new UserInfo();
        user.setUserID("");
        user.setTargetCalorie(300f);
        UserRepository.saveUserInfo(user);
        UserConfig.userInfo = UserRepository.getCurrentUser();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        View content = open(activity);
        pick(content, 3);
        content.findViewById(R.id.tv_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300f, UserRepository.getCurrentUser().getTargetCalorie(), 0.01f);

        pick(content, 1);
        content.findViewById(R.id.tv_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500f, UserRepository.getCurrentUser().getTargetCalorie(), 0.01f);
        assertEquals(1, UserRepository.getCurrentUser().getTargetIndex());
    }

    private static View open(FragmentActivity activity) {
        TargetConsumeDialog dialog = new TargetConsumeDialog();
        dialog.showDialog(activity.getSupportFragmentManager(), "target");
        shadowOf(Looper.getMainLooper()).idle();
        return DialogCustomViewExtKt.getCustomView((MaterialDialog) dialog.getDialog());
    }

    private static void pick(View content, int position) {
        RecyclerView choices = content.findViewById(R.id.recyclerView);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        choices.layout(0, 0, 1080, choices.getMeasuredHeight());
        // Taps closer together than the click interval are dropped, so time moves on first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        choices.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
