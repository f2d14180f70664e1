/*
 * Holds one feedback submission as a mutable bean: ten string fields, an array of files and a
 * FeedbackDeviceInfo, each exposed through a getter and a setter. Every field starts non-null
 * (empty strings, an empty array and a fresh device-info object), and every setter rejects null
 * through Intrinsics.checkNotNullParameter. equals and hashCode read the same twelve fields in the
 * same order, so two instances that compare equal also hash the same. The fields are public as
 * well, so direct assignment bypasses the setters' null checks.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.io.File;
import java.util.Arrays;

@Keep
public final class FeedBackInfo {
    public String clientKey = "";
    public String feedbackType = "";
    public String feedbackContent = "";
    public String clientLocale = "";
    public String uid = "";
    public String contactType = "";
    public String contact = "";
    public String sign = "";
    public String versionName = "";
    public String versionCode = "";
    /**
     * A zero-length array rather than null, so Arrays.equals and Arrays.hashCode always have an
     * array to work on after construction.
     */
    public File[] file = new File[0];
    /**
     * Each instance gets its own FeedbackDeviceInfo, so two fresh beans do not share one
     * device-info object.
     */
    public FeedbackDeviceInfo deviceInfo = new FeedbackDeviceInfo();

    public final String getClientKey() {
        return clientKey;
    }

    public final void setClientKey(String clientKey) {
        Intrinsics.checkNotNullParameter(clientKey, "<set-?>");
        this.clientKey = clientKey;
    }

    public final String getFeedbackType() {
        return feedbackType;
    }

    public final void setFeedbackType(String feedbackType) {
        Intrinsics.checkNotNullParameter(feedbackType, "<set-?>");
        this.feedbackType = feedbackType;
    }

    public final String getFeedbackContent() {
        return feedbackContent;
    }

    public final void setFeedbackContent(String feedbackContent) {
        Intrinsics.checkNotNullParameter(feedbackContent, "<set-?>");
        this.feedbackContent = feedbackContent;
    }

    public final String getClientLocale() {
        return clientLocale;
    }

    public final void setClientLocale(String clientLocale) {
        Intrinsics.checkNotNullParameter(clientLocale, "<set-?>");
        this.clientLocale = clientLocale;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getContactType() {
        return contactType;
    }

    public final void setContactType(String contactType) {
        Intrinsics.checkNotNullParameter(contactType, "<set-?>");
        this.contactType = contactType;
    }

    public final String getContact() {
        return contact;
    }

    public final void setContact(String contact) {
        Intrinsics.checkNotNullParameter(contact, "<set-?>");
        this.contact = contact;
    }

    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        Intrinsics.checkNotNullParameter(sign, "<set-?>");
        this.sign = sign;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final void setVersionName(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "<set-?>");
        this.versionName = versionName;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(String versionCode) {
        Intrinsics.checkNotNullParameter(versionCode, "<set-?>");
        this.versionCode = versionCode;
    }

    public final File[] getFile() {
        return file;
    }

    public final void setFile(File[] fileArr) {
        // Stores the caller's array reference as is, so later changes to that array's elements
        // show through getFile and affect equals and hashCode.
        Intrinsics.checkNotNullParameter(fileArr, "<set-?>");
        file = fileArr;
    }

    public final FeedbackDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final void setDeviceInfo(FeedbackDeviceInfo feedbackDeviceInfo) {
        Intrinsics.checkNotNullParameter(feedbackDeviceInfo, "<set-?>");
        deviceInfo = feedbackDeviceInfo;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedBackInfo)) {
            return false;
        }
        FeedBackInfo feedBackInfo = (FeedBackInfo) other;
        // file is the only field compared with Arrays.equals; every other field goes through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(clientKey, feedBackInfo.clientKey) || !Intrinsics.areEqual(feedbackType, feedBackInfo.feedbackType) || !Intrinsics.areEqual(feedbackContent, feedBackInfo.feedbackContent) || !Intrinsics.areEqual(clientLocale, feedBackInfo.clientLocale) || !Intrinsics.areEqual(uid, feedBackInfo.uid) || !Intrinsics.areEqual(contactType, feedBackInfo.contactType) || !Intrinsics.areEqual(contact, feedBackInfo.contact) || !Intrinsics.areEqual(sign, feedBackInfo.sign) || !Intrinsics.areEqual(versionName, feedBackInfo.versionName) || !Intrinsics.areEqual(versionCode, feedBackInfo.versionCode) || !Arrays.equals(file, feedBackInfo.file) || !Intrinsics.areEqual(deviceInfo, feedBackInfo.deviceInfo)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields with multiplier 31, letting int overflow wrap silently. With defaults,
        // each empty string hashes to 0, so the sum is 0 after versionCode. Arrays.hashCode of the
        // empty file array is 1, giving 0*31+1 = 1. The last step yields 31 +
        // deviceInfo.hashCode().
        return (((((((((((((((((((((clientKey.hashCode() * 31) + feedbackType.hashCode()) * 31) + feedbackContent.hashCode()) * 31) + clientLocale.hashCode()) * 31) + uid.hashCode()) * 31) + contactType.hashCode()) * 31) + contact.hashCode()) * 31) + sign.hashCode()) * 31) + versionName.hashCode()) * 31) + versionCode.hashCode()) * 31) + Arrays.hashCode(file)) * 31) + deviceInfo.hashCode();
    }
}
