/*
 * Mutable upload bean with three identity strings, a list of UploadMarkData and one optional
 * UploadMarkData. The constructor gives each string the value "" and dataList an empty ArrayList,
 * and those setters reject null. The single data field is the only one left null by default and
 * settable to null.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class UploadMark {

    public String uid;
    public String openId;
    public String accessToken;
    public List<UploadMarkData> dataList;
    /**
     * Has no initial value, and setData does not pass through Intrinsics.checkNotNullParameter. This field is null until it is
     * set and may be set back to null.
     */
    public UploadMarkData data;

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

    public final List<UploadMarkData> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list are seen
     * through getDataList.
     */
    public final void setDataList(List<UploadMarkData> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        dataList = list;
    }

    public final UploadMarkData getData() {
        return data;
    }

    public final void setData(UploadMarkData uploadMarkData) {
        data = uploadMarkData;
    }

    /**
     * dataList gets a new empty ArrayList per instance, so adding to one bean's default list never
     * affects another bean.
     */
    public UploadMark() {
        uid = "";
        openId = "";
        accessToken = "";
        dataList = new ArrayList<>();
    }
}
