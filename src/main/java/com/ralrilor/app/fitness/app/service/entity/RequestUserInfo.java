/*
 * Mutable request bean with exactly the same fields, defaults and null rules as RequestMark: five
 * strings, each emptied by the constructor and null-checked by its setter, plus a long syncId that
 * starts at 0.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class RequestUserInfo {

    public String uid;
    public String pageToken;
    public String lan;
    public String openId;
    public String accessToken;
    public long syncId;

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getPageToken() {
        return pageToken;
    }

    public final void setPageToken(String pageToken) {
        Intrinsics.checkNotNullParameter(pageToken, "<set-?>");
        this.pageToken = pageToken;
    }

    public final String getLan() {
        return lan;
    }

    public final void setLan(String lan) {
        Intrinsics.checkNotNullParameter(lan, "<set-?>");
        this.lan = lan;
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

    public final long getSyncId() {
        return syncId;
    }

    public final void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    /**
     * Every string field is set to "" here. A new instance therefore reports empty values, not
     * null, for uid, pageToken, lan, openId and accessToken.
     */
    public RequestUserInfo() {
        uid = "";
        pageToken = "";
        lan = "";
        openId = "";
        accessToken = "";
    }
}
