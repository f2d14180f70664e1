package com.ralrilor.app.common.download.core.listener;

import com.ralrilor.app.common.download.core.DownloadRequest;
import com.ralrilor.app.common.download.core.cause.EndCause;

/**
 * Told when a request starts and how it ended (realCause is the failure behind ERROR, else null).
 */
public abstract class DownloadListener {
    public abstract void taskStart(DownloadRequest task);

    public abstract void taskEnd(DownloadRequest task, EndCause cause, Exception realCause);
}
