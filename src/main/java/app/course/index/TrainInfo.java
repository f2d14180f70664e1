/*
 * Extends DiscoveryBaseBean with a text field that starts empty.
 */
package app.course.index;

public final class TrainInfo extends DiscoveryBaseBean {
    public String text = "";
}
