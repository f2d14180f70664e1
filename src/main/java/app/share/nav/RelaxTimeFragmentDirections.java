/*
 * Empty class; an instance is passed to ActionRelaxTimeToInterruptFragment's constructor.
 */
package app.share.nav;

public class RelaxTimeFragmentDirections {
}
