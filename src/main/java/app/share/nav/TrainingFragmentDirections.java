/*
 * Empty class; instances are passed to the training direction classes' constructors.
 */
package app.share.nav;

public class TrainingFragmentDirections {
}
