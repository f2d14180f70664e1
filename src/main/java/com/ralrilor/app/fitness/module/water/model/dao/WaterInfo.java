/*
 * Holds one set of water-drinking reminder settings as an ObjectBox entity: whether reminders are
 * on, their interval and current plan index, the daily window both as text such as "08:00" and as
 * millisecond values, the drink goal and the unit. New objects start with the defaults below.
 * WaterInfoCursor reads these getters, and put writes the assigned id back through setId.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
@Keep
public final class WaterInfo {
	/**
	 * The id stays 0 until the first put, which replaces it with the key the store returns.
	 */
	@Id
	public long id;
	/**
	 * userId starts empty rather than null. If it is set to null, put skips the property instead
	 * of converting it.
	 */
	public String userId = "";
	public boolean remindEnable = true;

	// 提醒的间隔时间
	public int remindPlan = 60;
	// 当前的任务的index
	public int remindPlanIndex = 1;
	// 饮水任务的开始和结束时间
	public String remindPlanStart = "08:00";
	/**
	 * The text times and the millis fields below are separate stored properties, so setting one
	 * leaves the other unchanged.
	 */
	public String remindPlanEnd = "20:00";
    /**
     * Both millis values default to 0 until they are set.
     */
    public long remindPlanStartMillis;
    public long remindPlanEndMillis;

	// 计划饮水量 目前 2000
	public float drinkGoal = 2000f;
	// 饮水单位
	public int drinkUnit;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * A null is accepted here; WaterInfoCursor.put then omits userId from the write.
     */
    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final boolean getRemindEnable() {
        return this.remindEnable;
    }

    public final void setRemindEnable(boolean remindEnable) {
        this.remindEnable = remindEnable;
    }

    public final int getRemindPlan() {
        return this.remindPlan;
    }

    public final void setRemindPlan(int remindPlan) {
        this.remindPlan = remindPlan;
    }

    public final int getRemindPlanIndex() {
        return this.remindPlanIndex;
    }

    public final void setRemindPlanIndex(int remindPlanIndex) {
        this.remindPlanIndex = remindPlanIndex;
    }

    public final String getRemindPlanStart() {
        return this.remindPlanStart;
    }

    public final void setRemindPlanStart(String remindPlanStart) {
        this.remindPlanStart = remindPlanStart;
    }

    public final long getRemindPlanStartMillis() {
        return this.remindPlanStartMillis;
    }

    public final void setRemindPlanStartMillis(long remindPlanStartMillis) {
        this.remindPlanStartMillis = remindPlanStartMillis;
    }

    public final String getRemindPlanEnd() {
        return this.remindPlanEnd;
    }

    public final void setRemindPlanEnd(String remindPlanEnd) {
        this.remindPlanEnd = remindPlanEnd;
    }

    public final long getRemindPlanEndMillis() {
        return this.remindPlanEndMillis;
    }

    public final void setRemindPlanEndMillis(long remindPlanEndMillis) {
        this.remindPlanEndMillis = remindPlanEndMillis;
    }

    public final float getDrinkGoal() {
        return this.drinkGoal;
    }

    public final void setDrinkGoal(float drinkGoal) {
        this.drinkGoal = drinkGoal;
    }

    public final int getDrinkUnit() {
        return this.drinkUnit;
    }

    public final void setDrinkUnit(int drinkUnit) {
        this.drinkUnit = drinkUnit;
    }
}
