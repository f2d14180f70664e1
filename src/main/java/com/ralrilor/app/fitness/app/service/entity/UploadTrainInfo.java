package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable record of one training session: course code, calories, action count, time, finish time,
 * course index, completion flag, action list, train code, record id and date. Each string and the
 * list start non-null, and their setters reject null. The numbers are primitives starting at zero.
 */
@Keep
public final class UploadTrainInfo {

    public String courseCode = "";
    public float calories;
    /**
     * Kept separately from actionList, and nothing here keeps it equal to actionList.size().
     * Callers must set both if they need them to agree.
     */
    public int actionCount;
    public int time;
    public long finishedTime;
    public int courseIndex;
    /**
     * The only field whose default is not zero, empty or false. A new instance counts as completed
     * until setCompleted(false) is called.
     */
    public boolean isCompleted = true;
    public List<UploadTrainAction> actionList;
    public String trainCode;
    public String recordId;
    public long date;

    public final String getCourseCode() {
        return courseCode;
    }

    public final void setCourseCode(String courseCode) {
        Intrinsics.checkNotNullParameter(courseCode, "<set-?>");
        this.courseCode = courseCode;
    }

    public final float getCalories() {
        return calories;
    }

    public final void setCalories(float calories) {
        this.calories = calories;
    }

    public final int getActionCount() {
        return actionCount;
    }

    public final void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public final int getTime() {
        return time;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    public final long getFinishedTime() {
        return finishedTime;
    }

    public final void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    public final int getCourseIndex() {
        return courseIndex;
    }

    public final void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    /**
     * Boolean getter named after the field, with the matching setter named setCompleted.
     */
    public final boolean isCompleted() {
        return isCompleted;
    }

    public final void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public final List<UploadTrainAction> getActionList() {
        return actionList;
    }

    public final void setActionList(List<UploadTrainAction> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        actionList = list;
    }

    public final String getTrainCode() {
        return trainCode;
    }

    public final void setTrainCode(String trainCode) {
        Intrinsics.checkNotNullParameter(trainCode, "<set-?>");
        this.trainCode = trainCode;
    }

    public final String getRecordId() {
        return recordId;
    }

    public final void setRecordId(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "<set-?>");
        this.recordId = recordId;
    }

    public final long getDate() {
        return date;
    }

    public final void setDate(long date) {
        this.date = date;
    }


    /**
     * Runs after the field initializers, so courseCode and isCompleted are already set when
     * actionList, trainCode and recordId receive their defaults here.
     */
    public UploadTrainInfo() {
        actionList = new ArrayList<>();
        trainCode = "";
        recordId = "";
    }
}
