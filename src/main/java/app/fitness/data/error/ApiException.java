/*
 * Carries an error message only; it is a plain class, not a Throwable.
 */
package app.fitness.data.error;

public class ApiException {
  public final String message;

  public ApiException(String message, Throwable cause) { this.message = message; }
}
