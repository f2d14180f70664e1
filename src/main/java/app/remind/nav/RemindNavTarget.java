/*
 * An empty class with only a no-argument constructor and no state.
 */
package app.remind.nav;

public class RemindNavTarget {
    public RemindNavTarget() {
    }
}
