package com.ralrilor.app.fitness.app.service.entity;

import androidx.annotation.Keep;

/**
 * Mutable bean with four string fields (title, code, icon, scope), each starting as an empty
 * string. Unlike the Intrinsics-checked beans, its setters accept null.
 */
@Keep
public class IDiscoveryItem {

    public String title = "";
    public String code = "";
    public String icon = "";
    public String scope = "";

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

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getScope() {
        return scope;
    }

    public final void setScope(String scope) {
        this.scope = scope;
    }
}
