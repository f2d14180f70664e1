/*
 * Immutable value holder with ten public final fields. The constructor sets each field once, and
 * each is also exposed through a matching getter. @Keep stops code shrinking from removing or
 * renaming the class, so code that reaches it by reflection keeps working.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity;

import androidx.annotation.Keep;

@Keep
public final class UpdateEntity {
    public final boolean force;
    public final boolean hasUpdate;
    public final String md5;
    public final String releaseNode;
    public final boolean remind;
    public final int size;
    public final String type;
    public final String url;
    public final long versionCode;
    public final String versionName;

    public final boolean getForce() {
        return this.force;
    }

    public final boolean getHasUpdate() {
        return this.hasUpdate;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getReleaseNode() {
        return this.releaseNode;
    }

    public final boolean getRemind() {
        return this.remind;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final long getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    /**
     * String arguments are stored as given with no null check, so the getters may return null.
     */
    public UpdateEntity(boolean force, boolean hasUpdate, String md5, String releaseNode, boolean remind, int size,
                        String type, String url, long versionCode, String versionName) {
        this.force = force;
        this.hasUpdate = hasUpdate;
        this.md5 = md5;
        this.releaseNode = releaseNode;
        this.remind = remind;
        this.size = size;
        this.type = type;
        this.url = url;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
