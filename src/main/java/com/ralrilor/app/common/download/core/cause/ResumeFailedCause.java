/*
 * Lists the reasons resuming a download can fail: local file or info state, changed server
 * responses, or a changed content length.
 */
package com.ralrilor.app.common.download.core.cause;

public enum ResumeFailedCause {
    INFO_DIRTY,
    FILE_NOT_EXIST,
    OUTPUT_STREAM_NOT_SUPPORT,

    RESPONSE_ETAG_CHANGED,
    RESPONSE_PRECONDITION_FAILED,
    RESPONSE_CREATED_RANGE_NOT_FROM_0,
    RESPONSE_RESET_RANGE_NOT_FROM_0,

    CONTENT_LENGTH_CHANGED
}
