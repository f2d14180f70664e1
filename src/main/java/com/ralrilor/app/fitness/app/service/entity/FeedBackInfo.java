package com.ralrilor.app.fitness.app.service.entity;

import a0.r.b.g;

import androidx.annotation.Keep;

import java.io.File;
import java.util.Arrays;

@Keep
public final class FeedBackInfo {
    /**
     * Every String field starts as "" rather than null, because hashCode calls hashCode() on each
     * one directly. A null assigned straight to a public field makes hashCode throw
     * NullPointerException.
     */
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
     * Starts as an empty array, not null. equals and hashCode compare the array by contents
     * through Arrays. Two instances holding different array objects with the same File entries in
     * the same order are therefore equal.
     */
    public File[] file = new File[0];
    public FeedbackDeviceInfo deviceInfo = new FeedbackDeviceInfo(false, null, null, null, null, null, false, 127, null);

    public final String getClientKey() {
        return clientKey;
    }

    public final void setClientKey(String clientKey) {
        g.d(clientKey, "<set-?>");
        this.clientKey = clientKey;
    }

    public final String getFeedbackType() {
        return feedbackType;
    }

    public final void setFeedbackType(String feedbackType) {
        g.d(feedbackType, "<set-?>");
        this.feedbackType = feedbackType;
    }

    public final String getFeedbackContent() {
        return feedbackContent;
    }

    public final void setFeedbackContent(String feedbackContent) {
        g.d(feedbackContent, "<set-?>");
        this.feedbackContent = feedbackContent;
    }

    public final String getClientLocale() {
        return clientLocale;
    }

    public final void setClientLocale(String clientLocale) {
        g.d(clientLocale, "<set-?>");
        this.clientLocale = clientLocale;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        g.d(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getContactType() {
        return contactType;
    }

    public final void setContactType(String contactType) {
        g.d(contactType, "<set-?>");
        this.contactType = contactType;
    }

    public final String getContact() {
        return contact;
    }

    public final void setContact(String contact) {
        g.d(contact, "<set-?>");
        this.contact = contact;
    }

    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        g.d(sign, "<set-?>");
        this.sign = sign;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final void setVersionName(String versionName) {
        g.d(versionName, "<set-?>");
        this.versionName = versionName;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(String versionCode) {
        g.d(versionCode, "<set-?>");
        this.versionCode = versionCode;
    }

    public final File[] getFile() {
        return file;
    }

    public final void setFile(File[] fileArr) {
        g.d(fileArr, "<set-?>");
        file = fileArr;
    }

    public final FeedbackDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final void setDeviceInfo(FeedbackDeviceInfo feedbackDeviceInfo) {
        g.d(feedbackDeviceInfo, "<set-?>");
        deviceInfo = feedbackDeviceInfo;
    }

    /**
     * Compares all twelve fields. A field added here must also be added to hashCode, and the
     * reverse, or equal objects could get different hashes.
     */
    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedBackInfo)) {
            return false;
        }
        FeedBackInfo feedBackInfo = (FeedBackInfo) other;
        // file is the only field compared with Arrays.equals; every other field goes through g.a.
        if (!g.a(clientKey, feedBackInfo.clientKey) || !g.a(feedbackType, feedBackInfo.feedbackType) || !g.a(feedbackContent, feedBackInfo.feedbackContent) || !g.a(clientLocale, feedBackInfo.clientLocale) || !g.a(uid, feedBackInfo.uid) || !g.a(contactType, feedBackInfo.contactType) || !g.a(contact, feedBackInfo.contact) || !g.a(sign, feedBackInfo.sign) || !g.a(versionName, feedBackInfo.versionName) || !g.a(versionCode, feedBackInfo.versionCode) || !Arrays.equals(file, feedBackInfo.file) || !g.a(deviceInfo, feedBackInfo.deviceInfo)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the 31-multiplier chain in declaration order, and int overflow simply wraps. On a
        // new instance every "" hashes to 0 and Arrays.hashCode(new File[0]) is 1, so the result
        // is 1 * 31 + deviceInfo.hashCode().
        return (((((((((((((((((((((clientKey.hashCode() * 31) + feedbackType.hashCode()) * 31) + feedbackContent.hashCode()) * 31) + clientLocale.hashCode()) * 31) + uid.hashCode()) * 31) + contactType.hashCode()) * 31) + contact.hashCode()) * 31) + sign.hashCode()) * 31) + versionName.hashCode()) * 31) + versionCode.hashCode()) * 31) + Arrays.hashCode(file)) * 31) + deviceInfo.hashCode();
    }
}
