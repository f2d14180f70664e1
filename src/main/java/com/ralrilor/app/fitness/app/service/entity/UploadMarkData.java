/*
 * Mutable record of one mark entry: a date string, a long time and two floats, target and cal.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class UploadMarkData {

    public String markDate;
    /**
     * A primitive long, so it starts at 0. The float fields target and cal likewise start at 0.0f.
     */
    public long markTime;
    public float target;
    public float cal;

    public final String getMarkDate() {
        return markDate;
    }

    public final void setMarkDate(String markDate) {
        Intrinsics.checkNotNullParameter(markDate, "<set-?>");
        this.markDate = markDate;
    }

    public final long getMarkTime() {
        return markTime;
    }

    public final void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public final float getTarget() {
        return target;
    }

    public final void setTarget(float target) {
        this.target = target;
    }

    public final float getCal() {
        return cal;
    }

    public final void setCal(float cal) {
        this.cal = cal;
    }

    /**
     * markDate is the only reference field, so setting it to "" here plus the null check in
     * setMarkDate keeps it non-null unless assigned directly.
     */
    public UploadMarkData() {
        markDate = "";
    }
}
