package app.fitness.history.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One bar of the history chart: a day (type 0), a week (1) or a month (2) summed from its
 * HistoryData days, newest first. The selected bar is highlighted. Equality is identity, because
 * DataListViewModel checks whether the group being filled is already in its result list.
 */
public class DailyStat {
    public long startTime = 0;
    public boolean selected = false;
    public boolean isFirst = false;
    public Float calories = 0f;
    public int time = 0;
    public int stepCount = 0;
    /** Days in this period that have at least one course. */
    public int isFinished = 0;
    public int type = 0;
    public List<HistoryData> dataList = new ArrayList<>();

    public int getPeriod() {
        return type;
    }

    public void setPeriod(int period) {
        this.type = period;
    }

    public int getStep() {
        return stepCount;
    }

    public void setStep(int step) {
        this.stepCount = step;
    }

    public int getSteps() {
        return stepCount;
    }

    public int getTrainTime() {
        return time;
    }

    public int getTrainDays() {
        return isFinished;
    }

    /** The training-day count shown next to the week or month bar. */
    public int getDayOfMonth() {
        return isFinished;
    }

    public List<HistoryData> getCourses() {
        return dataList;
    }

    public void setCourses(List<HistoryData> courses) {
        this.dataList = courses;
    }

    public List<HistoryData> getCourseRecords() {
        return dataList;
    }
}
