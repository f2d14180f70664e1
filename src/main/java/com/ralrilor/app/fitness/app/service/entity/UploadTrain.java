/*
 * Mutable upload bean with the same shape as UploadMark, but holding UploadTrainInfo entries. It
 * has uid, openId and accessToken strings, a non-null list dataList and one optional data item.
 * The strings and list start empty and their setters reject null, while data starts null and its
 * setter accepts null.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class UploadTrain {

    public String uid;
    public String openId;
    public String accessToken;
    public List<UploadTrainInfo> dataList;
    /**
     * Has no initial value, and setData does not pass through Intrinsics.checkNotNullParameter. This field may be null.
     */
    public UploadTrainInfo data;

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

    public final List<UploadTrainInfo> getDataList() {
        return dataList;
    }

    /**
     * Stores the given list reference directly, and the null check rejects a null list.
     */
    public final void setDataList(List<UploadTrainInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        dataList = list;
    }

    public final UploadTrainInfo getData() {
        return data;
    }

    public final void setData(UploadTrainInfo uploadTrainInfo) {
        data = uploadTrainInfo;
    }

    /**
     * The per-instance ArrayList means a fresh bean can be filled through getDataList().add
     * without calling setDataList.
     */
    public UploadTrain() {
        uid = "";
        openId = "";
        accessToken = "";
        dataList = new ArrayList<>();
    }
}
