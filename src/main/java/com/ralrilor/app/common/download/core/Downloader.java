/*
 * Holds a single process-wide DownloadManager, built with its own OkHttpClient on the first
 * getInstance call and shared by every later call.
 */
package com.ralrilor.app.common.download.core;

import com.ralrilor.app.common.download.core.dispatch.DownloadManager;

import okhttp3.OkHttpClient;

/**
 * The process-wide downloader and its manager.
 */
public final class Downloader {
    private static volatile Downloader instance;

    public final DownloadManager downloadManager;

    private Downloader(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public static Downloader getInstance() {
        // The lock is taken only while no instance exists; volatile lets other threads see the
        // finished object.
        if (instance == null) {
            synchronized (Downloader.class) {
                // Checked again under the lock so two threads that both saw null build just one
                // manager.
                if (instance == null) {
                    instance = new Downloader(new DownloadManager(new OkHttpClient()));
                }
            }
        }
        return instance;
    }
}
