/*
 * Hourly goal-check task that shows the exercise-goal push, then reruns the exercise and article
 * scheduling, which enqueue at most once per calendar day.
 */
package app.push.schedule;

import app.push.LocalPushNotifier;

public final class ExerciseGoalTask implements Runnable {
    public static final ExerciseGoalTask INSTANCE = new ExerciseGoalTask();

    @Override
    public final void run() {
        LocalPushNotifier.showPush("action_exercise_goal_done");
        ReminderScheduler.scheduleExercisePush();
        ReminderScheduler.scheduleArticlePush();
    }
}
