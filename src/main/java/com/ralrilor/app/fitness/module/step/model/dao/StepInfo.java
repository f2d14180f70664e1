/*
 * Holds one stored step record: an id, two float counts, a timestamp in milliseconds and a date
 * text. StepInfoCursor writes these fields to ObjectBox and sets the id back after a put.
 */
package com.ralrilor.app.fitness.module.step.model.dao;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Keep
@Entity
public final class StepInfo {
    /**
     * ObjectBox treats an id of 0 as a new object and assigns one on put; StepInfoCursor.put
     * writes the assigned id back here.
     */
    @Id
    public long id;
    public float stepCount;
    public float todayCount;
    public long timeMillis;
    /**
     * Starts non-empty-safe as "" so a put writes the date field unless it is set to null.
     */
    public String dateTime = "";

    public final String getDateTime() {
        return dateTime;
    }

    public final void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final float getStepCount() {
        return stepCount;
    }

    public final void setStepCount(float stepCount) {
        this.stepCount = stepCount;
    }

    public final float getTodayCount() {
        return todayCount;
    }

    public final void setTodayCount(float todayCount) {
        this.todayCount = todayCount;
    }

    public final long getTimeMillis() {
        return timeMillis;
    }

    public final void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
