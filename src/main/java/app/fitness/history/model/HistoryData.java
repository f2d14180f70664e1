/*
 * Mutable aggregate for one history period: its courses, time range, calories, time, steps, type
 * and finished flag, with every number starting at zero and courses unset.
 */
package app.fitness.history.model;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.List;

public class HistoryData {
    public List<TrainCourseEntity> courses;
    public long startTime = 0;
    public long endTime = 0;
    public Float calories = 0f;
    public int time = 0;
    public boolean finished = false;
    public int type = 0;
    public int step = 0;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
