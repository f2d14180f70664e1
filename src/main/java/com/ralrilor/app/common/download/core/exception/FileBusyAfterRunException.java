/*
 * Defines an I/O exception whose private constructor limits it to the one shared BUSY_INSTANCE.
 */
package com.ralrilor.app.common.download.core.exception;

import java.io.IOException;

public class FileBusyAfterRunException extends IOException {

  public static final FileBusyAfterRunException BUSY_INSTANCE = new FileBusyAfterRunException() {
  };

  private FileBusyAfterRunException() {
    super("File busy after run");
  }
}
