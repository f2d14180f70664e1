/*
 * Wraps a recommend item so the adapter binds it with the not-joined layout.
 */
package app.course.index;

public final class NotJoinItem {
    public final RecommendSection.RecommendItem bean;

    public NotJoinItem(RecommendSection.RecommendItem bean) {
        this.bean = bean;
    }
}
