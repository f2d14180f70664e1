/*
 * Lists the ways a download task can end, from completion to failed pre-allocation.
 */
package com.ralrilor.app.common.download.core.cause;

public enum EndCause {
    COMPLETED,

    ERROR,

    CANCELED,

    FILE_BUSY,

    SAME_TASK_BUSY,

    PRE_ALLOCATE_FAILED
}
