/*
 * Mutable request bean carrying five string fields (uid, pageToken, lan, openId, accessToken) and
 * a long syncId. Each string setter rejects null through Intrinsics.checkNotNullParameter, and the
 * constructor sets every string to "" first. As a result, the getters return null only if a public
 * field was assigned null directly.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class RequestMark {

    public String uid;
    public String pageToken;
    public String lan;
    public String openId;
    public String accessToken;
    /**
     * A primitive long with no initializer, so it starts at 0 and can never be null.
     */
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
     * Sets each string before any setter can run, so the non-null rule holds from construction
     * onward.
     */
    public RequestMark() {
        uid = "";
        pageToken = "";
        lan = "";
        openId = "";
        accessToken = "";
    }
}
