/*
 * Holds a grid section of the discovery feed as a list of cover items; DiscoveryAdapter's grid
 * binder reads each item's title and coverUrl and shows up to three of them.
 */
package app.course.index;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryGridBean extends DiscoveryBaseBean {
    public List<DiscoveryGridItem> list = new ArrayList();

    public static final class DiscoveryGridItem {
        public String code = "";
        public String title = "";
        public String desc = "";
        public String imgUrl = "";
        public String coverUrl = "";
        public List<String> tags = new ArrayList();
    }

    /**
     * The list prints through each item's toString, and DiscoveryGridItem declares none, so items
     * appear as Object's default class-and-hash text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DiscoveryGridBean(list=");
        builder.append(this.list);
        builder.append(", discoveryCode=");
        builder.append(this.discoveryCode);
        builder.append(')');
        return builder.toString();
    }
}
