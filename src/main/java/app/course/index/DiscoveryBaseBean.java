/*
 * Shared base of the discovery feed beans, carrying a code and a subtitle that both default to
 * empty strings.
 */
package app.course.index;

import kotlin.jvm.internal.Intrinsics;

public class DiscoveryBaseBean {
    public String discoveryCode = "";
    public String subtitle = "";

    /**
     * Throws when given null via Intrinsics; the public field itself can still be assigned
     * directly without that check.
     */
    public final void setDiscoveryCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.discoveryCode = str;
    }
}
