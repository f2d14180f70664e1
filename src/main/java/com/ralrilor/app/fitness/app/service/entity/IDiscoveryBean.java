/*
 * Plain mutable bean with three string fields (type, title, code), each starting as an empty
 * string. Its setters do no null check, so any field can be set to null.
 */
package com.ralrilor.app.fitness.app.service.entity;

import androidx.annotation.Keep;

@Keep
public class IDiscoveryBean {

    public String type = "";
    public String title = "";
    public String code = "";

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
