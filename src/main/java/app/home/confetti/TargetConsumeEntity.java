/*
 * Mutable record of a target's type, value, description and checked state, with equality and
 * hashing over all four fields.
 */
package app.home.confetti;

import kotlin.jvm.internal.Intrinsics;

public final class TargetConsumeEntity {

    public int type;
    /**
     * WeightInputWatcher writes this field directly as the user types. Changing any field while
     * the object sits in a hash-based collection changes its hash.
     */
    public float target;

    public String desc;
    public boolean isCheck;

    public TargetConsumeEntity(int type, float target, String desc, boolean isCheck) {
        this.type = type;
        this.target = target;
        this.desc = desc;
        this.isCheck = isCheck;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TargetConsumeEntity) {
                TargetConsumeEntity entity = (TargetConsumeEntity)other;
                // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
                // floatToIntBits in hashCode. Two null descs count as equal.
                if (this.type == entity.type && Float.compare(this.target, entity.target) == 0 && Intrinsics.areEqual((Object) this.desc, (Object) entity.desc) && this.isCheck == entity.isCheck) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int type = this.type;
        // Example: type 1, target 0.0, a null desc and isCheck true give 961, then 29791, then
        // 29792.
        int result = (type * 31 + Float.floatToIntBits(this.target)) * 31;
        String desc = this.desc;
        int descHash = desc != null ? desc.hashCode() : 0;

        int hash = (result + descHash) * 31;
        hash = hash + (this.isCheck ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
       return "TargetConsumeEntity(type=" + this.type + ", target=" + this.target + ", desc=" + this.desc + ", isCheck=" + this.isCheck + ")";
    }
}
