/*
 * Holds a single ResponseCourse with a getter and setter; @Keep marks the class to be kept when
 * code is shrunk, and the course is stored without a null check.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import androidx.annotation.Keep;

import com.ralrilor.app.fitness.app.service.entity.ResponseCourse;

@Keep
public final class LoseWeightEntity {
    public ResponseCourse responseCourse;


    public LoseWeightEntity(ResponseCourse responseCourse) {
        this.responseCourse = responseCourse;
    }

    public final ResponseCourse getResponseCourse() {
        return this.responseCourse;
    }

    public final void setResponseCourse(ResponseCourse responseCourse) {
        this.responseCourse = responseCourse;
    }

}
