package com.ralrilor.app.fitness.module.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.server.TestServer;

/**
 * Job 46: the hidden debug screen lists the male actions of GET /action/list, each row with its
 * name. (It starts at DebugActivity, launched as Home's DebugClickListener does, while the home
 * screen is not in this branch's build.)
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActionsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theMalePageListsTheServersActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, new Intent(app, DebugActivity.class)).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.chart_recyclerView);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0) break;
        }
        assertTrue("no actions listed", list != null && list.getAdapter().getItemCount() > 0);

        List<DebugAction> male = new ViewModelProvider(activity).get(DebugViewModel.class).getMaleActions().getValue();
        assertEquals(male.size(), list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals(male.get(0).getActionName(), firstName.getText().toString());
    }
}
