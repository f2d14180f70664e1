/*
 * Holds one banner card of the discovery feed: image URL, title and description, which
 * DiscoveryAdapter's banner binder shows. All strings default to empty rather than null, and
 * toString leaves out tags and subtitle.
 */
package app.course.index;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryBannerBean extends DiscoveryBaseBean {
    public String desc = "";
    public String imgUrl = "";
    public String title = "";
    public List<String> tags = new ArrayList<>();

    @Override
    public String toString() {
        return new StringBuilder("DiscoveryBannerBean(imgUrl='").append(this.imgUrl).append("', title='").append(this.title)
                .append("', desc='").append(this.desc).append("',discoveryCode=").append(this.discoveryCode).append(')')
                .toString();
    }
}
