/*
 * Plain data holder for one action: a name, a code, a value with its value type, a time and
 * calories. Each of these is a public field that its getter and setter read and write directly.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import androidx.annotation.Keep;

@Keep
public final class TrainAction {
  /**
   * Both strings start as "" rather than null, but their setters accept null, so readers cannot
   * rely on non-null values.
   */
  public String actionName =  "";
    public int value;
    public int time;
    public int valueType;
    public String actionCode =  "";
    public float calories;

    public final float getCalories() {
        return this.calories;
    }

    public final void setCalories(float calories) {
        this.calories = calories;
    }


    public final String getActionCode() {
        return this.actionCode;
    }

    public final void setActionCode( String actionCode) {
        this.actionCode = actionCode;
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final void setActionName( String actionName) {
        this.actionName = actionName;
    }

    public final int getTime() {
        return this.time;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final int getValueType() {
        return this.valueType;
    }

    public final void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
