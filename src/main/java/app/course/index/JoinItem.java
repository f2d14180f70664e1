/*
 * Wraps a recommend item so the adapter binds it with the joined-course layout.
 */
package app.course.index;

public final class JoinItem {
    public final RecommendSection.RecommendItem bean;

    public JoinItem(RecommendSection.RecommendItem bean) {
        this.bean = bean;
    }
}
