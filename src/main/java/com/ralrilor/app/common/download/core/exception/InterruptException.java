/*
 * Defines an I/O exception whose private constructor limits it to the one shared
 * INTERRUPT_INSTANCE.
 */
package com.ralrilor.app.common.download.core.exception;

import java.io.IOException;

public class InterruptException extends IOException {

  public static final InterruptException INTERRUPT_INSTANCE = new InterruptException() {
    // Calling printStackTrace on the shared instance throws an IllegalAccessError rather than
    // printing anything.
    @Override
    public void printStackTrace() {
      throw new IllegalAccessError("Stack is ignored for signal");
    }
  };

  private InterruptException() {
    super("Interrupted");
  }
}
