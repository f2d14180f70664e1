package com.ralrilor.app.common.download.core;

import android.net.Uri;

import com.ralrilor.app.common.download.core.listener.DownloadListener;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One file to fetch: the url, the folder (parentUri, a file: uri) and the file name it is saved
 * under, and the listener told when it starts and ends. The other settings are kept as given; the
 * manager reads bufferSize and autoCallbackToUIThread.
 */
public class DownloadRequest {
    public final String url;
    public final Uri parentUri;
    public final int priority;
    public final int readBufferSize;
    public final int flushBufferSize;
    public final int syncBufferSize;
    public final int syncBufferIntervalMillis;
    public final boolean autoCallbackToUIThread;
    public final int minIntervalMillisCallbackProcess;
    public final Map<String, List<String>> headerMapFields;
    public final String filename;
    public final boolean passIfAlreadyCompleted;
    public final boolean wifiRequired;
    public final Boolean filenameFromResponse;
    public final int connectionCount;
    public final Boolean isPreAllocateLength;

    /** Told of the start and the end of this request; set before it is submitted. */
    public DownloadListener downloadListener;

    public DownloadRequest(String url, Uri parentUri, int priority, int readBufferSize, int flushBufferSize,
                           int syncBufferSize, int syncBufferIntervalMillis, boolean autoCallbackToUIThread,
                           int minIntervalMillisCallbackProcess, Map<String, List<String>> headerMapFields,
                           String filename, boolean passIfAlreadyCompleted, boolean wifiRequired,
                           Boolean filenameFromResponse, int connectionCount, Boolean isPreAllocateLength) {
        this.url = url;
        this.parentUri = parentUri;
        this.priority = priority;
        this.readBufferSize = readBufferSize;
        this.flushBufferSize = flushBufferSize;
        this.syncBufferSize = syncBufferSize;
        this.syncBufferIntervalMillis = syncBufferIntervalMillis;
        this.autoCallbackToUIThread = autoCallbackToUIThread;
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
        this.headerMapFields = headerMapFields;
        this.filename = filename;
        this.passIfAlreadyCompleted = passIfAlreadyCompleted;
        this.wifiRequired = wifiRequired;
        this.filenameFromResponse = filenameFromResponse;
        this.connectionCount = connectionCount;
        this.isPreAllocateLength = isPreAllocateLength;
    }

    /** Where the file is written: filename inside the folder of parentUri. */
    public File getFile() {
        return new File(parentUri.getPath(), filename);
    }
}
