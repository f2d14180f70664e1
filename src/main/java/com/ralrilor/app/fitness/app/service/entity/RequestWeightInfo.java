/*
 * Mutable request bean holding openId, accessToken, pageToken and a long syncId. The constructor
 * sets the three strings to "", their setters reject null, and syncId starts at 0.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class RequestWeightInfo {

    public String openId;
    public String accessToken;
    public String pageToken;
    public long syncId;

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

    public final String getPageToken() {
        return pageToken;
    }

    public final void setPageToken(String pageToken) {
        Intrinsics.checkNotNullParameter(pageToken, "<set-?>");
        this.pageToken = pageToken;
    }

    public final long getSyncId() {
        return syncId;
    }

    public final void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    /**
     * These assignments are the only initialization of the string fields, so a new field added
     * without an entry here would start as null.
     */
    public RequestWeightInfo() {
        openId = "";
        accessToken = "";
        pageToken = "";
    }
}
