/*
 * Packages one training-record save as a Callable, so it can run away from the caller's thread. It
 * captures the updater, the course, its id and duration, and the user and challenge strings at
 * construction. call passes them to the updater and reports success as a boolean instead of
 * throwing.
 */
package app.exercise.course;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;

import java.util.concurrent.Callable;

public final class CourseSaveCallable<V> implements Callable<Boolean> {
    public final CourseListEntity $course;
    public final int $courseId;
    public final int $duration;
    public final String $mAccessToken;
    public final String $mAppId;
    public final String $mCBDate;
    public final String $mChallengeLevel;
    public final String $mChallengeType;
    public final String $mPwsXseed;
    public final String $mUserId;
    public final TrainRecordUpdater this$0;

    @Override // java.util.concurrent.Callable
    public Boolean call() {
        try {
            this.this$0.updateTrainRecord(this.$courseId, this.$duration, this.$course, this.$mUserId, this.$mAccessToken, this.$mAppId, this.$mPwsXseed, this.$mCBDate, this.$mChallengeType, this.$mChallengeLevel);
            // The last action time is reset only after the update returns without an exception.
            this.this$0.setLastActionTime(0);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public CourseSaveCallable(TrainRecordUpdater trainRecordUpdater, int i, int i2, CourseListEntity courseListEntity, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.this$0 = trainRecordUpdater;
        this.$courseId = i;
        this.$duration = i2;
        this.$course = courseListEntity;
        this.$mUserId = str;
        this.$mAccessToken = str2;
        this.$mAppId = str3;
        this.$mPwsXseed = str4;
        this.$mCBDate = str5;
        this.$mChallengeType = str6;
        this.$mChallengeLevel = str7;
    }
}
