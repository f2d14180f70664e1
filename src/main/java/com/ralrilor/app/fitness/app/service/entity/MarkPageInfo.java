/*
 * Mutable paging bean: a size, a page token and a total size, with the token guarded against null
 * by its setter.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class MarkPageInfo {
    public int size;
    public String pageToken;
    public int totalSize;

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final String getPageToken() {
        return pageToken;
    }

    public final void setPageToken(String pageToken) {
        Intrinsics.checkNotNullParameter(pageToken, "<set-?>");
        this.pageToken = pageToken;
    }

    public final int getTotalSize() {
        return totalSize;
    }

    public final void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * pageToken is the only reference field, so setting it to "" here means a fresh instance never
     * returns null from getPageToken. size and totalSize start at 0.
     */
    public MarkPageInfo() {
        pageToken = "";
    }

}
