/*
 * Lists the five states a download status can take, from pending to unknown.
 */
package com.ralrilor.app.common.download;

public enum StatusUtil$Status {
    PENDING,
    RUNNING,
    COMPLETED,
    IDLE,
    UNKNOWN
}
