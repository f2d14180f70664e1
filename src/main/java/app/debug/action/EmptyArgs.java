/*
 * Empty marker type; its only role is to pick a navigation-request constructor overload.
 */
package app.debug.action;

public class EmptyArgs {
}
