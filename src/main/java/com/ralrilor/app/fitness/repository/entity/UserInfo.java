/*
 * Holds one user's profile, account-binding flags, device identifiers, body measurements and
 * targets, plus a to-many link to CustomTrainEntity records, as an entity stored by ObjectBox. The
 * constructor gives every string a non-null default and builds the customTrain relation from
 * UserInfo_.customTrainRelation, so a fresh object can be put without further setup.
 * UserInfoCursor.put reads the fields through the getters and stores them. It then writes the
 * assigned id and the __boxStore reference back onto the object. The String setters reject null,
 * while the public fields themselves accept any value.
 */
package com.ralrilor.app.fitness.repository.entity;

import androidx.annotation.Keep;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep stops code shrinking from removing or renaming the class, and Entity marks it as an
 * ObjectBox entity described by UserInfo_.
 */
@Keep
@Entity
public final class UserInfo {
    /**
     * Zero means the object has not been stored yet; UserInfoCursor.put replaces it with the id
     * the store returns.
     */
    @Id
    public long id;

    public String userID;

    public String gender;

    // 体重-公斤
    public float weightAsKG;

    // 体重-磅
    public float weightAsLB;

    public String grade;

    // 目标体重-公斤
    public float targetWeightAsKG;

    // 目标体重-磅
    public float targetWeightAsLB;

    public String fcm_token;

    public String android_id;

    public String random_id;

    /**
     * Starts as "kg"; the kg and lb weight fields are separate stored values, and this class never
     * converts between them, so a caller that changes one must set the other too.
     */
    public String weightUnit;

    /**
     * Starts as "cm"; like the weights, heightAsCM and heightAsIN are set and stored separately
     * with no conversion here.
     */
    public String heightUnit;

    // 身高-厘米
    public float heightAsCM;

    // 身高-英寸
    public float heightAsIN;

    public String nickName;

    public String avatar;

    /**
     * isCurrentAccount and isLogin are plain flags that UserInfoCursor.put stores as 1 or 0;
     * nothing in this class limits how many stored users are marked current.
     */
    public boolean isCurrentAccount;

    public boolean isLogin;

    public String accessToken;

    public String openID;

    // 是否已经绑定谷歌
    public boolean isBindGoogle;

    // 是否已经绑定facebook
    public boolean isBindFacebook;

    // 目标卡路里
    public float targetCalorie;

    /**
     * Defaults to -1 rather than 0; UserInfoCursor.put widens it into a long slot, so the sign is
     * kept in the store.
     */
    public int targetIndex;

    /**
     * Transient, so Java serialization skips it; UserInfoCursor.put assigns it after storing,
     * which gives the customTrain relation a store to read from and write to.
     */
    public transient BoxStore __boxStore;

    /**
     * Defaults to "train_weight"; it passes through CategoryStringConverter on its way into the
     * store.
     */
    public String categoryCode;

    /**
     * Holds the linked CustomTrainEntity records; pending changes to it are written when
     * UserInfoCursor.put calls checkApplyToManyToDb.
     */
    public ToMany<CustomTrainEntity> customTrain;

    /**
     * Every String field gets a non-null default here, which agrees with the null checks in the
     * setters; targetCalorie starts at 100, while weights and heights stay at 0.
     */
    public UserInfo(long id) {
        this.id = id;
        userID = "";
        gender = "";
        grade = "";
        fcm_token = "";
        android_id = "";
        random_id = "";
        weightUnit = "kg";
        heightUnit = "cm";
        nickName = "";
        avatar = "";
        accessToken = "";
        openID = "";
        targetCalorie = 100;
        targetIndex = -1;
        categoryCode = "train_weight";
        // The relation object is tied to this instance and to UserInfo_.customTrainRelation, so
        // building a UserInfo loads UserInfo_ first; a new user starts with no linked records.
        this.customTrain = new ToMany<>(this, UserInfo_.customTrainRelation);
    }

    /**
     * Uses id 0, the value that marks an object the store has not yet assigned an id to.
     */
    public UserInfo() {
        this(0);
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getUserID() {
        return userID;
    }

    public final void setUserID(String userID) {
        // checkNotNullParameter throws when given null, so this setter never stores null; every
        // String setter below repeats the same check.
        Intrinsics.checkNotNullParameter(userID, "<set-?>");
        this.userID = userID;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        Intrinsics.checkNotNullParameter(gender, "<set-?>");
        this.gender = gender;
    }

    public final float getWeightAsKG() {
        return weightAsKG;
    }

    public final void setWeightAsKG(float weightAsKG) {
        this.weightAsKG = weightAsKG;
    }

    public final float getWeightAsLB() {
        return weightAsLB;
    }

    public final void setWeightAsLB(float weightAsLB) {
        this.weightAsLB = weightAsLB;
    }

    public final String getGrade() {
        return grade;
    }

    public final void setGrade(String grade) {
        Intrinsics.checkNotNullParameter(grade, "<set-?>");
        this.grade = grade;
    }

    public final float getTargetWeightAsKG() {
        return targetWeightAsKG;
    }

    public final void setTargetWeightAsKG(float targetWeightAsKG) {
        this.targetWeightAsKG = targetWeightAsKG;
    }

    public final float getTargetWeightAsLB() {
        return targetWeightAsLB;
    }

    public final void setTargetWeightAsLB(float targetWeightAsLB) {
        this.targetWeightAsLB = targetWeightAsLB;
    }

    public final String getFcm_token() {
        return fcm_token;
    }

    public final void setFcm_token(String fcm_token) {
        Intrinsics.checkNotNullParameter(fcm_token, "<set-?>");
        this.fcm_token = fcm_token;
    }

    public final String getAndroid_id() {
        return android_id;
    }

    public final void setAndroid_id(String android_id) {
        Intrinsics.checkNotNullParameter(android_id, "<set-?>");
        this.android_id = android_id;
    }

    public final String getRandom_id() {
        return random_id;
    }

    public final void setRandom_id(String random_id) {
        Intrinsics.checkNotNullParameter(random_id, "<set-?>");
        this.random_id = random_id;
    }

    public final String getWeightUnit() {
        return weightUnit;
    }

    public final void setWeightUnit(String weightUnit) {
        Intrinsics.checkNotNullParameter(weightUnit, "<set-?>");
        this.weightUnit = weightUnit;
    }

    public final String getHeightUnit() {
        return heightUnit;
    }

    public final void setHeightUnit(String heightUnit) {
        Intrinsics.checkNotNullParameter(heightUnit, "<set-?>");
        this.heightUnit = heightUnit;
    }

    public final float getHeightAsCM() {
        return heightAsCM;
    }

    public final void setHeightAsCM(float heightAsCM) {
        this.heightAsCM = heightAsCM;
    }

    public final float getHeightAsIN() {
        return heightAsIN;
    }

    public final void setHeightAsIN(float heightAsIN) {
        this.heightAsIN = heightAsIN;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        Intrinsics.checkNotNullParameter(nickName, "<set-?>");
        this.nickName = nickName;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final boolean isCurrentAccount() {
        return isCurrentAccount;
    }

    public final void setCurrentAccount(boolean isCurrentAccount) {
        this.isCurrentAccount = isCurrentAccount;
    }

    public final boolean isLogin() {
        return isLogin;
    }

    public final void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final String getOpenID() {
        return openID;
    }

    public final void setOpenID(String openID) {
        Intrinsics.checkNotNullParameter(openID, "<set-?>");
        this.openID = openID;
    }

    public final boolean isBindGoogle() {
        return isBindGoogle;
    }

    public final void setBindGoogle(boolean isBindGoogle) {
        this.isBindGoogle = isBindGoogle;
    }

    public final boolean isBindFacebook() {
        return isBindFacebook;
    }

    public final void setBindFacebook(boolean isBindFacebook) {
        this.isBindFacebook = isBindFacebook;
    }

    public final float getTargetCalorie() {
        return targetCalorie;
    }

    public final void setTargetCalorie(float targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public final int getTargetIndex() {
        return targetIndex;
    }

    public final void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public final String getCategoryCode() {
        return categoryCode;
    }

    public final void setCategoryCode(String categoryCode) {
        Intrinsics.checkNotNullParameter(categoryCode, "<set-?>");
        this.categoryCode = categoryCode;
    }

    /**
     * Throws instead of returning null; the constructor always creates the relation and the setter
     * rejects null, so this only fires if the public field was set to null directly.
     */
    public final ToMany<CustomTrainEntity> getCustomTrain() {
        if (this.customTrain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customTrain");
        }
        return this.customTrain;
    }

    public final void setCustomTrain(ToMany<CustomTrainEntity> customTrain) {
        Intrinsics.checkNotNullParameter(customTrain, "<set-?>");
        this.customTrain = customTrain;
    }

    @Override
    public String toString() {
        // Lists every stored field except categoryCode, and leaves out customTrain and __boxStore.
        return "UserInfo(id=" + id + ", userID='" + userID + "', gender='" + gender + "', weightAsKG=" + weightAsKG + ", weightAsLB=" + weightAsLB + ", grade='" + grade + "', targetWeightAsKG=" + targetWeightAsKG + ", targetWeightAsLB=" + targetWeightAsLB + ", fcm_token='" + fcm_token + "', android_id='" + android_id + "', random_id='" + random_id + "', weightUnit='" + weightUnit + "', heightUnit='" + heightUnit + "', heightAsCM=" + heightAsCM + ", heightAsIN=" + heightAsIN + ", nickName='" + nickName + "', avatar='" + avatar + "', isCurrentAccount=" + isCurrentAccount + ", isLogin=" + isLogin + ", accessToken='" + accessToken + "', openID='" + openID + "', isBindGoogle=" + isBindGoogle + ", isBindFacebook=" + isBindFacebook + ", targetCalorie=" + targetCalorie + ", targetIndex=" + targetIndex + ")";
    }
}
