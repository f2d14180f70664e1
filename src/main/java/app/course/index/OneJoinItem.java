/*
 * Wraps a recommend item so the adapter binds it with the single-joined layout.
 */
package app.course.index;

public final class OneJoinItem {
    public final RecommendSection.RecommendItem bean;

    public OneJoinItem(RecommendSection.RecommendItem bean) {
        this.bean = bean;
    }
}
