/*
 * An empty final class; no constants or values are defined.
 */
package app.fitness.data.error;

public final class ErrorType {
}
