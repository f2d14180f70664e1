/*
 * Mutable pair of a boolean status and a float calorie value with plain accessors; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.ralrilor.app.fitness.module.mark.bean;

import androidx.annotation.Keep;

@Keep
public final class ShowItemCal {
	public boolean status;
	public float cal;

	public final float getCal() {
		return cal;
	}

	public final void setCal(float cal) {
		this.cal = cal;
	}

	public final boolean getStatus() {
		return status;
	}

	public final void setStatus(boolean status) {
		this.status = status;
	}

	public ShowItemCal(boolean status, float cal) {
		this.status = status;
		this.cal = cal;
	}

}
