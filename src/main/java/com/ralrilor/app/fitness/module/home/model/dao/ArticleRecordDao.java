/*
 * Holds one stored article record, made of a numeric id plus course code, title and URL strings,
 * as an ObjectBox entity. ArticleRecordDao_ describes its properties to the store.
 * ArticleRecordDaoCursor writes it, reading the fields through the getters here and writing the
 * assigned id back through setId.
 */
package com.ralrilor.app.fitness.module.home.model.dao;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
@Keep
public final class ArticleRecordDao {
    /**
     * Zero until the object is first put; ArticleRecordDaoCursor.put then replaces it with the id
     * the store assigned.
     */
    @Id
    public long id;
    @NotNull
    public String courseCode;
    @NotNull
    public String articleTitle;
    @NotNull
    public String articleUrl;

    /**
     * Delegates with mask 15 (1|2|4|8), so every argument is replaced by its default: id 0 and
     * three empty strings rather than the nulls passed in.
     */
    public ArticleRecordDao() {
        this(0, null, null, null, 15, null);
    }

    public ArticleRecordDao(long id, @NotNull String courseCode, @NotNull String articleTitle, @NotNull String articleUrl) {
        this.id = id;
        this.courseCode = courseCode;
        this.articleTitle = articleTitle;
        this.articleUrl = articleUrl;
    }

    /**
     * Each set bit in mask swaps its argument for a default: bit 1 is id (0L), and bits 2, 4 and 8
     * are courseCode, articleTitle and articleUrl (""). With mask 6, for example, courseCode and
     * articleTitle become "" while id and articleUrl pass through unchanged.
     */
    public /* synthetic */ ArticleRecordDao(long id, String courseCode, String articleTitle, String articleUrl, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : courseCode, (mask & 4) != 0 ? "" : articleTitle, (mask & 8) != 0 ? "" : articleUrl);
    }

    @NotNull
    public final String getArticleTitle() {
        return this.articleTitle;
    }

    @NotNull
    public final String getArticleUrl() {
        return this.articleUrl;
    }

    @NotNull
    public final String getCourseCode() {
        return this.courseCode;
    }

    public final long getId() {
        return this.id;
    }

    public final void setArticleTitle(@NotNull String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public final void setArticleUrl(@NotNull String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public final void setCourseCode(@NotNull String courseCode) {
        this.courseCode = courseCode;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
