/*
 * submit claims the target file's absolute path, then a pool thread calls notifyStart, fetch and
 * end in that order, and releases the path in a finally block. Listener calls are posted to the
 * main looper or run on the current thread, chosen by the request's autoCallbackToUIThread.
 */
package com.ralrilor.app.common.download.core.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.ralrilor.app.common.download.core.DownloadRequest;
import com.ralrilor.app.common.download.core.cause.EndCause;
import com.ralrilor.app.common.download.core.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs submitted requests on its own threads: a GET of the url written to the request's file
 * (first to a .tmp beside it, renamed when complete). A request for a file that is already being
 * written ends at once with SAME_TASK_BUSY.
 */
public class DownloadManager {
    /** Requests being handed over to the threads right now. */
    public final AtomicInteger activeCount = new AtomicInteger();

    /**
     * At most three downloads run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Absolute paths of files that are claimed. submit and the pool threads add and remove paths
     * concurrently, hence the synchronized wrapper.
     */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    public DownloadManager(OkHttpClient client) {
        this.client = client;
    }

    public void submit(DownloadRequest request) {
        File file = request.getFile();
        // add returns false when the path is already claimed, so a second request for that file
        // ends at once and the first one is left alone.
        if (!running.add(file.getAbsolutePath())) {
            // Runs on the thread that called submit, unless the request asks for the main thread.
            end(request, EndCause.SAME_TASK_BUSY, null);
            return;
        }
        executor.execute(() -> {
            try {
                notifyStart(request);
                EndCause cause;
                Exception realCause = null;
                try {
                    fetch(request, file);
                    cause = EndCause.COMPLETED;
                } catch (IOException e) {
                    cause = EndCause.ERROR;
                    realCause = e;
                }
                end(request, cause, realCause);
            } finally {
                // Releasing the path in finally frees the file for later requests even when fetch
                // or the listener throws.
                running.remove(file.getAbsolutePath());
            }
        });
    }

    private void fetch(DownloadRequest request, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // The body goes to file.tmp first, so the final name never holds a partial download.
        File tmp = new File(file.getPath() + ".tmp");
        Request.Builder builder = new Request.Builder().url(request.url);
        try (Response response = client.newCall(builder.build()).execute()) {
            // A failed status such as 404 becomes an IOException and so ends with ERROR.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            // Never smaller than 1024 bytes: a readBufferSize of 0 or 512 gives 1024, while 8192
            // gives 8192.
            byte[] buffer = new byte[Math.max(1024, request.readBufferSize)];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // && binds tighter than ||, so this fails when an old file exists and cannot be deleted
        // (rename is skipped) or when the rename fails; the .tmp is then deleted.
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
    }

    private void notifyStart(DownloadRequest request) {
        DownloadListener listener = request.downloadListener;
        if (listener == null) return;
        if (request.autoCallbackToUIThread) {
            mainHandler.post(() -> listener.taskStart(request));
        } else {
            listener.taskStart(request);
        }
    }

    private void end(DownloadRequest request, EndCause cause, Exception realCause) {
        DownloadListener listener = request.downloadListener;
        if (listener == null) return;
        // Both callbacks go through the same main-thread handler, so taskStart is delivered before
        // taskEnd.
        if (request.autoCallbackToUIThread) {
            mainHandler.post(() -> listener.taskEnd(request, cause, realCause));
        } else {
            listener.taskEnd(request, cause, realCause);
        }
    }
}
