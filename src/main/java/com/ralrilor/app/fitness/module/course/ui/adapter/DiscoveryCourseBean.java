/*
 * Holds the data for one course entry as plain public fields with getter and setter pairs, kept
 * as-is by the androidx @Keep annotation when the app is shrunk. Numeric fields start at 0 and
 * text fields at an empty string, so a new instance reads as blank rather than null. No method
 * checks or combines values; each setter just stores what it receives.
 */
package com.ralrilor.app.fitness.module.course.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class DiscoveryCourseBean {

    /**
     * Neither int field is range-checked, so a negative or zero minutes value is stored and
     * returned unchanged.
     */
    public int courseType;
    public int minutes;

    /**
     * Text fields start empty so getters return non-null values before any setter runs; assigning
     * the public field directly can still put null here.
     */
    public String trainCode = "";

    public String trainName = "";

    public String courseCode = "";

    public String courseIcon = "";

    public String categoryCode = "";

    public String grade = "";

    public int actionCount;

    public final int getActionCount() {
        return this.actionCount;
    }

    public final String getCategoryCode() {
        return this.categoryCode;
    }

    public final String getCourseCode() {
        return this.courseCode;
    }

    public final String getCourseIcon() {
        return this.courseIcon;
    }

    public final int getCourseType() {
        return this.courseType;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final String getTrainCode() {
        return this.trainCode;
    }

    public final String getTrainName() {
        return this.trainName;
    }

    public final void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public final void setCategoryCode(String categoryCode) {
        // Each String setter throws on a null argument before the field changes, so the old value
        // survives a rejected call.
        Intrinsics.checkNotNullParameter(categoryCode, "<set-?>");
        this.categoryCode = categoryCode;
    }

    public final void setCourseCode(String courseCode) {
        Intrinsics.checkNotNullParameter(courseCode, "<set-?>");
        this.courseCode = courseCode;
    }

    public final void setCourseIcon(String courseIcon) {
        Intrinsics.checkNotNullParameter(courseIcon, "<set-?>");
        this.courseIcon = courseIcon;
    }

    public final void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public final void setGrade(String grade) {
        Intrinsics.checkNotNullParameter(grade, "<set-?>");
        this.grade = grade;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final void setTrainCode(String trainCode) {
        Intrinsics.checkNotNullParameter(trainCode, "<set-?>");
        this.trainCode = trainCode;
    }

    public final void setTrainName(String trainName) {
        Intrinsics.checkNotNullParameter(trainName, "<set-?>");
        this.trainName = trainName;
    }
}
