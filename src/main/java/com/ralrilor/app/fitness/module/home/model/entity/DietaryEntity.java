/*
 * Carries one dietary item (id, title, content, url and type strings) between Android components
 * as a Parcelable. writeToParcel writes the five strings in a fixed order. CREATOR rebuilds the
 * object through the Parcel constructor, which reads them back in that same order and turns any
 * null into an empty string.
 */
package com.ralrilor.app.fitness.module.home.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Keep
public final class DietaryEntity implements Parcelable {
    /**
     * Android looks up this public static field to recreate objects from a parcel; the null
     * argument selects the public ParcelCreator constructor.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    @NotNull
    public String id;
    @NotNull
    public String title;
    @NotNull
    public String content;
    @NotNull
    public String url;
    @NotNull
    public String type;

    public DietaryEntity() {
        // Mask 31 sets bits 1, 2, 4, 8 and 16, so all five fields start as empty strings.
        this(null, null, null, null, null, 31, null);
    }

    public DietaryEntity(@NotNull Parcel parcel) {
        // Java evaluates arguments left to right, so the five reads fill id, title, content, url
        // and type in the order writeToParcel wrote them.
        this(readStringOrEmpty(parcel), readStringOrEmpty(parcel), readStringOrEmpty(parcel), readStringOrEmpty(parcel), readStringOrEmpty(parcel));
    }

    public DietaryEntity(@NotNull String id, @NotNull String title, @NotNull String content, @NotNull String url, @NotNull String type) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.url = url;
        this.type = type;
    }

    /**
     * A set bit replaces its argument with "": 1 is id, 2 title, 4 content, 8 url and 16 type.
     * Mask 24, for example, defaults only url and type.
     */
    public /* synthetic */ DietaryEntity(String id, String title, String content, String url, String type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? "" : url, (mask & 16) != 0 ? "" : type);
    }

    /**
     * Maps a null read to "" so the fields keep their non-null contract.
     */
    private static final String readStringOrEmpty(Parcel parcel) {
        String readString = parcel.readString();
        return readString == null ? "" : readString;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final void setContent(@NotNull String content) {
        this.content = content;
    }

    public final void setId(@NotNull String id) {
        this.id = id;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

    public final void setType(@NotNull String type) {
        this.type = type;
    }

    public final void setUrl(@NotNull String url) {
        this.url = url;
    }

    /**
     * The order here must match the reads in the Parcel constructor; reordering or adding a field
     * on one side only would shift every later value into the wrong field.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.url);
        parcel.writeString(this.type);
    }

    public static final class ParcelCreator implements Creator<DietaryEntity> {
        private ParcelCreator() {
        }

        public /* synthetic */ ParcelCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        @NotNull
        public DietaryEntity createFromParcel(@NotNull Parcel parcel) {
            return new DietaryEntity(parcel);
        }

        @Override
        @NotNull
        public DietaryEntity[] newArray(int size) {
            return new DietaryEntity[size];
        }
    }
}
