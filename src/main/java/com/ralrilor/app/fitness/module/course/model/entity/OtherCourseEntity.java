/*
 * Pairs a ResponseCourse with an action count and a length in minutes, all settable, and @Keep
 * keeps the class when code is shrunk.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import androidx.annotation.Keep;

import com.ralrilor.app.fitness.app.service.entity.ResponseCourse;

@Keep
public final class OtherCourseEntity {
    public ResponseCourse responseCourse;
    public int actionCounts;
    public int minutes;

    public final int getMinutes() {
        return this.minutes;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final int getActionCounts() {
        return this.actionCounts;
    }

    public final void setActionCounts(int actionCounts) {
        this.actionCounts = actionCounts;
    }

    /**
     * The parameter order is course, minutes, then action count, the reverse of the field order,
     * so two swapped int arguments still compile.
     */
    public OtherCourseEntity(ResponseCourse responseCourse, int minutes, int actionCounts) {
        super();
        this.responseCourse = responseCourse;
        this.minutes = minutes;
        this.actionCounts = actionCounts;
    }

    public final ResponseCourse getResponseCourse() {
        return this.responseCourse;
    }

    public final void setResponseCourse(ResponseCourse responseCourse) {
        this.responseCourse = responseCourse;
    }

}
