/*
 * Plain mutable holder for a shared course summary, with public fields and matching getters and
 * setters that store values without checks. @Keep stops the class from being stripped or renamed
 * when code is shrunk.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通实体类，非ObjectBox实体
 */
@Keep
public final class CourseShareEntity {

    /**
     * Strings start empty and actionList starts as an empty ArrayList, so a new instance has no
     * null fields until a setter stores one.
     */
    public String uid = "";
    public int courseIndex;
    public String courseIndexName = "";
    public String courseName = "";
    public int duration;
    public int action;
    public float calories;
    public List<TrainAction> actionList = new ArrayList<>();

    public final int getAction() {
        return action;
    }

    /**
     * Returns the held list itself, so edits made through it change this entity.
     */
    public final List<TrainAction> getActionList() {
        return actionList;
    }

    public final float getCalories() {
        return calories;
    }

    public final int getCourseIndex() {
        return courseIndex;
    }

    public final String getCourseIndexName() {
        return courseIndexName;
    }

    public final String getCourseName() {
        return courseName;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getUid() {
        return uid;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    /**
     * Stores the given list reference rather than a copy, and accepts null.
     */
    public final void setActionList(List<TrainAction> actionList) {
        this.actionList = actionList;
    }

    public final void setCalories(float calories) {
        this.calories = calories;
    }

    public final void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public final void setCourseIndexName(String courseIndexName) {
        this.courseIndexName = courseIndexName;
    }

    public final void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
