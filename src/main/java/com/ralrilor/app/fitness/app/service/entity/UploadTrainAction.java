/*
 * Mutable record for one action in a training upload: an action code plus calories, valueType,
 * value and time. The code string starts empty and rejects null through its setter. The four
 * numeric fields are primitives that start at zero.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class UploadTrainAction {

    public String actionCode = "";
    public float calories;
    /**
     * An int with no constraint in this class. Any value, including negatives, is stored as given.
     */
    public int valueType;
    public int value;
    public int time;

    public final String getActionCode() {
        return actionCode;
    }

    public final void setActionCode(String actionCode) {
        Intrinsics.checkNotNullParameter(actionCode, "<set-?>");
        this.actionCode = actionCode;
    }

    public final float getCalories() {
        return calories;
    }

    public final void setCalories(float calories) {
        this.calories = calories;
    }

    public final int getValueType() {
        return valueType;
    }

    public final void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final int getTime() {
        return time;
    }

    public final void setTime(int time) {
        this.time = time;
    }
}
