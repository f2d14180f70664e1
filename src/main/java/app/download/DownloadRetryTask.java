/*
 * Executor job that carries a follow-up for a DownloadResultListener, chosen by mode. Mode 0
 * verifies the download and unzips it, or downloads again under the shared retry counter. Mode 1
 * downloads again without touching the counter, because the listener has already decremented it.
 * Any other mode does nothing.
 */
package app.download;

import com.ralrilor.app.fitness.module.service.DownloadService;

import java.util.Map;

public final class DownloadRetryTask implements Runnable {
    public final int mode;
    /**
     * Both modes read this as a DownloadResultListener, so any other type throws
     * ClassCastException in run.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DownloadResultListener listener = ((DownloadResultListener) target);
                if (DownloadService.verifyMd5(listener.service, listener.url)) {
                    DownloadService.unzipResource(((DownloadResultListener) target).service, ((DownloadResultListener) target).version);
                } else {
                    if (!((DownloadResultListener) target).service.retryCounts.containsKey(((DownloadResultListener) target).taskKey)) {
                        ((DownloadResultListener) target).service.retryCounts.put(((DownloadResultListener) target).taskKey, 3);// 默认值
                    }
                    Integer retryCounts = ((DownloadResultListener) target).service.retryCounts.get(((DownloadResultListener) target).taskKey);
                    // Same bounded check as DownloadFallbackTask: an absent key starts at 3, and
                    // each new download stores one less.
                    if (retryCounts > 0) {
                        DownloadService service = ((DownloadResultListener) target).service;
                        // The arguments go in the order taskKey, url, version, the same positions
                        // where ResponseHandlerTask passes the zip URL, MD5 and version.
                        DownloadService.downloadIfNeeded(service, ((DownloadResultListener) target).taskKey, ((DownloadResultListener) target).url, ((DownloadResultListener) target).version);
                        Map<String, Integer> retryCounts2 = ((DownloadResultListener) target).service.retryCounts;
                        String taskKey = ((DownloadResultListener) target).taskKey;
                        retryCounts = (Integer) ((DownloadResultListener) target).service.retryCounts.get(((DownloadResultListener) target).taskKey);
                        retryCounts2.put(taskKey, (retryCounts - 1));
                    }
                }
                break;
            case 1:
                listener = ((DownloadResultListener) target);
                DownloadService service = listener.service;
                DownloadService.downloadIfNeeded(service, ((DownloadResultListener) target).taskKey, ((DownloadResultListener) target).url, ((DownloadResultListener) target).version);
        }
    }

    public DownloadRetryTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
