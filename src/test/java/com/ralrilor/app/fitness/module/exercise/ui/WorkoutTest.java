/*
 * Starts a fresh visitor at the main screen, downloads the resources, opens Day 1 from Home and
 * then runs one workout through its whole lifecycle in a single ExerciseActivity. Every step works
 * on that one activity and on Robolectric's main looper, so each check relies on the state the
 * previous one leaves behind. The timer check needs the countdown to have ended, the rest screen
 * needs next to have been tapped, previous needs the second action on screen, and quit needs the
 * interrupt screen.
 */
package com.ralrilor.app.fitness.module.exercise.ui;

import static com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 21: a new user's first workout (Home, Day 01, Start) plays each action with the voice
 * unpacked from the downloaded resources and the cues from the assets, the 3-2-1 countdown at the
 * start cue and then the action's timer counting down; pause, mute, the rest
 * screen's +10 s and skip, previous, and the interrupt screen's continue and quit.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    /**
     * Runs once before any test in the class, so the shared TestServer is obtained before the
     * app's screens start talking to it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** The seconds of a "mm:ss" time. */
    private static int seconds(String time) {
        // Minutes are the two characters before the colon and seconds everything after index 3, so
        // the input must be exactly "mm:ss". For example, "00:30" gives 0*60+30 = 30 and "01:05"
        // gives 65.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    @Test
    public void theWorkoutPlaysRestsGoesBackAndIsInterrupted() throws Exception {
        // The resources are downloaded before the workout starts because the first action's voice
        // is expected as an unpacked file further down.
        FragmentActivity main = FromStart.visitorMain();
        CourseSteps.runDownloadTheSplashStarted();
        ExerciseActivity workout = CourseSteps.startWorkout(CourseSteps.homeDay(main, 1));
        CourseSteps.onScreen(workout);
        assertEquals("Jumping jacks", text(workout, R.id.tv_action_name));
        // Before the countdown the timer still shows the action's full length.
        assertEquals("00:30", text(workout, R.id.tv_time_count));

        // The playlist order matters: index 0 is the action's voice and index 1 is the start cue.
        ConcatenatingMediaSource playlist = (ConcatenatingMediaSource) workout.getSoundPlayer().getMediaSource();
        assertEquals("the action's voice, the start cue, the description cue and the description", 4, playlist.getSize());
        String voice = playlist.getMediaSource(0).getMediaItem().localConfiguration.uri.getPath();
        // The file must really exist on disk, not just have a URI with the right ending.
        assertTrue(voice, voice.endsWith("/Res/audio/jumping_jacks.mp3") && new File(voice).isFile());
        assertEquals("asset:///voice/start.mp3", playlist.getMediaSource(1).getMediaItem().localConfiguration.uri.toString());

        // at the start cue the 3-2-1 countdown runs; the action's timer runs once it ends (or once the
        // playlist, when shorter, has played) and counts down a second a second
        List<String> countdown = new ArrayList<>();
        // Polled until it returns true. While the countdown overlay is visible, each digit is
        // recorded only when it differs from the last one recorded, so repeated polls of the same
        // digit do not duplicate it. The wait ends once the state tag is "start" and the overlay
        // is GONE.
        FromStart.waitFor("the countdown, then the timer", () -> {
            if (workout.findViewById(R.id.fl_countdown).getVisibility() == View.VISIBLE
                    && (countdown.isEmpty() || !countdown.get(countdown.size() - 1).equals(text(workout, R.id.tv_countdown)))) {
                countdown.add(text(workout, R.id.tv_countdown));
            }
            return "start".equals(workout.findViewById(R.id.iv_action_state).getTag())
                    && workout.findViewById(R.id.fl_countdown).getVisibility() == View.GONE;
        });
        // Any skipped, repeated or out-of-order digit fails here.
        assertEquals(Arrays.asList("3", "2", "1"), countdown);
        int left = seconds(text(workout, R.id.tv_time_count));
        // Advancing the main looper by 3 s moves the timer. For example, 00:27 becomes 00:24, so
        // counted is 3; a tick landing just after the first read gives 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int counted = left - seconds(text(workout, R.id.tv_time_count));
        assertTrue("3 s counted as " + counted + " (a tick may fall either side of the read)", counted >= 2 && counted <= 3);
        FromStart.tap(workout, R.id.fl_start_stop);
        assertEquals("pause", workout.findViewById(R.id.iv_action_state).getTag());
        // Time passes while paused; the timer is expected to hold still, and the next tap resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FromStart.tap(workout, R.id.fl_start_stop);
        assertEquals("start", workout.findViewById(R.id.iv_action_state).getTag());
        FromStart.tap(workout, R.id.iv_voice);
        // One tap on the voice button mutes both the background player and the sound player.
        assertTrue(workout.getTrainBgPlayer().isMuted() && workout.getSoundPlayer().isMuted());

        FromStart.tap(workout, R.id.iv_next);
        // The rest screen is recognised by its skip button being present in the layout.
        FromStart.waitFor("the rest screen", () -> workout.findViewById(R.id.tv_skip) != null);
        assertEquals("Next: High knees", text(workout, R.id.tv_next_step));
        // The +10 s tap comes before skip, so skip still leaves the rest screen early.
        FromStart.tap(workout, R.id.tv_add);
        FromStart.tap(workout, R.id.tv_skip);
        FromStart.waitFor("the second action", () -> workout.findViewById(R.id.tv_action_name) != null
                && "High knees".equals(text(workout, R.id.tv_action_name)));

        // From the second action, previous goes back to the first.
        FromStart.tap(workout, R.id.iv_previous);
        FromStart.waitFor("the first action again", () -> "Jumping jacks".equals(text(workout, R.id.tv_action_name)));

        // Tapping the toolbar opens the interrupt screen. Continue returns to the action, and a
        // second visit is then used to quit.
        FromStart.tap(workout, R.id.toolbar);
        FromStart.waitFor("the interrupt screen", () -> workout.findViewById(R.id.tv_continue) != null);
        FromStart.tap(workout, R.id.tv_continue);
        FromStart.waitFor("the workout again", () -> workout.findViewById(R.id.tv_action_name) != null);
        FromStart.tap(workout, R.id.toolbar);
        FromStart.waitFor("the interrupt screen", () -> workout.findViewById(R.id.tv_exit) != null);
        FromStart.tap(workout, R.id.tv_exit);
        assertTrue("quit leaves the workout", workout.isFinishing());
    }
}
