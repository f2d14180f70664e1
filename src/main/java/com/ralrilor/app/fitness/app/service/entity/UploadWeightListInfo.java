/*
 * Mutable upload bean with openId and accessToken strings, a list of UploadWeightInfo and one
 * optional UploadWeightInfo item. The strings and the list start non-null and are guarded by
 * setter null checks. The single data item starts null and may be reset to null.
 */
package com.ralrilor.app.fitness.app.service.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class UploadWeightListInfo {

    public String openId;
    public String accessToken;
    public List<UploadWeightInfo> dataList;
    /**
     * Has no initial value, and setData does not pass through Intrinsics.checkNotNullParameter. This field may stay null or be
     * set back to null.
     */
    public UploadWeightInfo data;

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

    public final List<UploadWeightInfo> getDataList() {
        return dataList;
    }

    /**
     * Assigns the caller's list itself, so the bean and the caller share one list after this call.
     */
    public final void setDataList(List<UploadWeightInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        dataList = list;
    }

    public final UploadWeightInfo getData() {
        return data;
    }

    public final void setData(UploadWeightInfo uploadWeightInfo) {
        data = uploadWeightInfo;
    }

    /**
     * Each bean gets its own empty ArrayList for dataList, so a new instance never returns null
     * from getDataList and never shares its list with another bean.
     */
    public UploadWeightListInfo() {
        openId = "";
        accessToken = "";
        dataList = new ArrayList<>();
    }
}
