/*
 * Value object pairing a BMI value with a description and a color int, with field-based equality,
 * hashing and string form.
 */
package app.fitness.history.model;

import kotlin.jvm.internal.Intrinsics;

public final class BmiBean {
    public float value;
    public String desc;
    public int color;

    public BmiBean(float value, String desc, int color) {
        Intrinsics.checkNotNullParameter((Object) desc, "desc");
        this.value = value;
        this.desc = desc;
        this.color = color;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BmiBean) {
            BmiBean bmiBean = (BmiBean) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
            if (Float.compare(this.value, bmiBean.value) == 0 && Intrinsics.areEqual((Object) this.desc, (Object) bmiBean.desc)) {
                if (this.color == bmiBean.color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash combines floatToIntBits, desc and color with factor 31, matching equals since
        // floatToIntBits agrees with Float.compare on equality.
        int floatToIntBits = Float.floatToIntBits(this.value) * 31;
        String str = this.desc;
        return ((floatToIntBits + (str != null ? str.hashCode() : 0)) * 31) + this.color;
    }

    @Override
    public String toString() {
        return "BMIBean(value=" + this.value + ", desc=" + this.desc + ", color=" + this.color + ")";
    }
}
