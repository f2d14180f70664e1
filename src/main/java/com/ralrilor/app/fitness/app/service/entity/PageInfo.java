/*
 * Mutable paging bean with the same three fields and rules as MarkPageInfo: int size and totalSize
 * default to 0, and pageToken starts empty and rejects null through its setter.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class PageInfo {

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

    public PageInfo() {
        pageToken = "";
    }
}
