/*
 * Checks a downloaded resource and either unpacks it or downloads it again, up to a bounded count.
 * If verifyMd5 passes, the resource for version is unzipped. Otherwise a per-key counter in
 * service.retryCounts decides whether downloadIfNeeded runs again. DownloadResultListener and
 * DownloadRetryTask share this counter.
 */
package app.download;

import com.ralrilor.app.fitness.module.service.DownloadService;

import java.util.Map;

public final class DownloadFallbackTask implements Runnable {
    public final DownloadService service;
    public final String url;
    public final long version;
    public final String taskKey;

    @Override
    public final void run() {
        if (DownloadService.verifyMd5(service, url)) {
            DownloadService.unzipResource(service, version);
        } else {
            if (!service.retryCounts.containsKey(taskKey)) {
                service.retryCounts.put(taskKey, 3);// 默认值
            }
            Integer retryCounts = service.retryCounts.get(taskKey);
            // Worked count: an absent key starts at 3, so runs store 2, 1 and then 0, and a fourth
            // failing check starts no download.
            if (retryCounts > 0) {
                DownloadService.downloadIfNeeded(service, taskKey, url, version);
                Map<String, Integer> retryCounts2 = service.retryCounts;
                String taskKey = this.taskKey;
                // The decrement comes after the download call and re-reads the map, instead of
                // reusing the value checked above.
                retryCounts = service.retryCounts.get(this.taskKey);
                retryCounts2.put(taskKey, (retryCounts - 1));
            }
        }
    }

    public DownloadFallbackTask(DownloadService service, String url, long version, String taskKey) {
        this.service = service;
        this.url = url;
        this.version = version;
        this.taskKey = taskKey;
    }
}
