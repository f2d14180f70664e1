/*
 * Holds a list card of the discovery feed: a title, a background colour, a top banner image and
 * workout entries, each with its own title, thumbnail, action count and minutes.
 * DiscoveryAdapter's list binder reads at most the first two entries and parses color as the card
 * background.
 */
package app.course.index;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryListBean extends DiscoveryBaseBean {
    public String title = "";
    /**
     * The default is a colour string Color.parseColor accepts; a value in a form it cannot parse
     * makes binding the card throw.
     */
    public String color = "#FFFFFF";
    public String imgUrl = "";
    public String desc = "";
    public String trainCode = "";
    public String subtitle2 = "";
    public List<DiscoveryListItem> list = new ArrayList();

    public static final class DiscoveryListItem {
        /**
         * Both counts default to 0 and are shown as-is through string resources, so an unset count
         * displays as zero.
         */
        public int actionCount;
        public int minutes;
        public String imgUrl = "";
        public String title = "";
        public String trainCode = "";

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("DiscoveryListBeanItem(imgUrl='");
            builder.append(this.imgUrl);
            builder.append("', title='");
            builder.append(this.title);
            builder.append("', trainCode='");
            builder.append(this.trainCode);
            builder.append("', minutes=");
            builder.append(this.minutes);
            builder.append(", actionCount=");
            builder.append(this.actionCount);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Nested entries print through DiscoveryListItem.toString above; desc, subtitle and subtitle2
     * are left out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DiscoveryListBean(title='");
        builder.append(this.title);
        builder.append("', imgUrl='");
        builder.append(this.imgUrl);
        builder.append("', color='");
        builder.append(this.color);
        builder.append("', list=");
        builder.append(this.list);
        builder.append(",trainCode=");
        builder.append(this.trainCode);
        builder.append(",discoveryCode=");
        builder.append(this.discoveryCode);
        builder.append(')');
        return builder.toString();
    }
}
