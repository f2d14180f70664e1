/*
 * Holds one stored splash record, made of a numeric id plus slogan, url, key and md5 strings, as
 * an ObjectBox entity described by SplashDataInfo_ and written by SplashDataInfoCursor.
 */
package com.ralrilor.app.fitness.module.home.model.entity;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
@Keep
public final class SplashDataInfo {
    /**
     * Zero on a new object until SplashDataInfoCursor.put replaces it with the id the store
     * assigned.
     */
    @Id
    public long id;
    /**
     * The string fields start as "", not null, on a newly constructed object.
     */
    @NotNull
    public String slogan = "";
    @NotNull
    public String url = "";
    @NotNull
    public String key = "";
    @NotNull
    public String md5 = "";

    public final long getId() {
        return this.id;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public final String getMd5() {
        return this.md5;
    }

    @NotNull
    public final String getSlogan() {
        return this.slogan;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setKey(@NotNull String key) {
        this.key = key;
    }

    public final void setMd5(@NotNull String md5) {
        this.md5 = md5;
    }

    public final void setSlogan(@NotNull String slogan) {
        this.slogan = slogan;
    }

    public final void setUrl(@NotNull String url) {
        this.url = url;
    }
}
