/*
 * Mutable upload bean for a user profile: uid, openId and accessToken strings, four float
 * measurements (height, weight, targetWeight, targetCalorie) and six descriptive strings. Every
 * string starts non-null, either from its initializer or from the constructor, and every string
 * setter rejects null with Intrinsics.checkNotNullParameter. The float fields have no checks and
 * start at 0.0f. The types work together only through the shared defaults set at construction.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class UploadUserInfo {

    /**
     * Initialized at its declaration, unlike the other strings, which are set in the constructor.
     * The result is the same: a new instance has uid equal to "".
     */
    public String uid = "";
    public String openId;
    public String accessToken;
    /**
     * Plain floats with no range checks, so zero, negative, NaN or infinite values are all stored
     * as given.
     */
    public float height;
    public float weight;
    public float targetWeight;
    public float targetCalorie;
    public String slogan;
    public String nickName;
    public String gender;
    public String formType;
    public String grade;
    public String categoryCode;

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getOpenId() {
        return openId;
    }

    public final void setOpenId(String openId) {
        Intrinsics.checkNotNullParameter(openId, "<set-?>");
        this.openId = openId;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final float getTargetWeight() {
        return targetWeight;
    }

    public final void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public final float getTargetCalorie() {
        return targetCalorie;
    }

    public final void setTargetCalorie(float targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public final String getSlogan() {
        return slogan;
    }

    public final void setSlogan(String slogan) {
        Intrinsics.checkNotNullParameter(slogan, "<set-?>");
        this.slogan = slogan;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        Intrinsics.checkNotNullParameter(nickName, "<set-?>");
        this.nickName = nickName;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        Intrinsics.checkNotNullParameter(gender, "<set-?>");
        this.gender = gender;
    }

    public final String getFormType() {
        return formType;
    }

    public final void setFormType(String formType) {
        Intrinsics.checkNotNullParameter(formType, "<set-?>");
        this.formType = formType;
    }

    public final String getGrade() {
        return grade;
    }

    public final void setGrade(String grade) {
        Intrinsics.checkNotNullParameter(grade, "<set-?>");
        this.grade = grade;
    }

    public final String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Replaces the constructor's default only when called, and null is rejected, so categoryCode
     * is never null after construction.
     */
    public final void setCategoryCode(String categoryCode) {
        Intrinsics.checkNotNullParameter(categoryCode, "<set-?>");
        this.categoryCode = categoryCode;
    }

    /**
     * Empties each remaining string except categoryCode, which alone starts with a non-empty
     * value, "train_weight". A bean sent without further setup therefore carries that category.
     */
    public UploadUserInfo() {
        openId = "";
        accessToken = "";
        slogan = "";
        nickName = "";
        gender = "";
        formType = "";
        grade = "";
        categoryCode = "train_weight";
    }
}
