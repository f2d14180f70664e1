/*
 * Wraps a ResumeFailedCause in an I/O exception whose message names the cause, such as "Resume
 * failed because of FILE_NOT_EXIST".
 */
package com.ralrilor.app.common.download.core.exception;

import com.ralrilor.app.common.download.core.cause.ResumeFailedCause;

import java.io.IOException;

public class ResumeFailedException extends IOException {
    public ResumeFailedException(ResumeFailedCause cause) {
        super("Resume failed because of " + cause);
    }
}
