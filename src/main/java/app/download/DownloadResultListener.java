/*
 * Reacts to the end of a resource zip download by its cause ordinal and schedules follow-up work
 * on the service's executor. Ordinal 0 posts a mode 0 DownloadRetryTask, which verifies and
 * unzips. Ordinal 1 logs an error event and, while the per-key counter in service.retryCounts is
 * above zero, posts a mode 1 task that downloads again. Other ordinals change no state.
 */
package app.download;

import app.common.AppExecutors;
import com.ralrilor.app.common.download.core.DownloadRequest;
import com.ralrilor.app.common.download.core.listener.DownloadListener;
import app.analytics.EventLogger;

import com.ralrilor.app.common.download.core.cause.EndCause;
import com.ralrilor.app.fitness.module.service.DownloadService;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import java.util.Map;

public final class DownloadResultListener extends DownloadListener {
    public final DownloadService service;
    public final String url;
    public final long version;
    public final String taskKey;

    @Override
    public void taskStart(DownloadRequest task) {
    }

    @Override
    public void taskEnd(DownloadRequest task, EndCause cause, Exception realCause) {
        // Label order does not matter in a Java switch, so case 1 is still matched even though it
        // follows default.
        switch (cause.ordinal()) {
            case 0:
                String tag = service.TAG;
                AppExecutors.from(service).executor().execute(new DownloadRetryTask(0, this));
                break;
            case 2:
                String tag4 = service.TAG;
                break;
            default:
                //打印记录, 不需要处理
                String tag2 = service.TAG;
                new StringBuilder("download_other ").append(service.retryCounts.get(taskKey)).append(' ').append(cause).toString();
                break;
            case 1:
                EventLogger.logEvent(LogEventConstant.download_file_error, null);
                //错误处理流程
                if (!service.retryCounts.containsKey(taskKey)) {
                    service.retryCounts.put(taskKey, 3);// 默认值
                }
                String tag3 = service.TAG;
                new StringBuilder("download_error ").append(service.retryCounts.get(taskKey)).append(' ').append((realCause == null) ? null : realCause.getMessage()).toString();
                // DownloadFallbackTask and DownloadRetryTask read this counter under the same
                // taskKey, so all three draw on one budget.
                Integer retryCounts = service.retryCounts.get(taskKey);
                if (retryCounts > 0) {
                    // The retry runs later on the executor, but the decrement below happens right
                    // away. From an absent key, the first failure posts a retry and stores 2.
                    AppExecutors.from(service).executor().execute(new DownloadRetryTask(1, this));
                    Map<String, Integer> retryCounts2 = service.retryCounts;
                    String taskKey = this.taskKey;
                    retryCounts = (Integer) service.retryCounts.get(this.taskKey);
                    retryCounts2.put(taskKey, (retryCounts - 1));
                }
                break;
        }
    }

    public DownloadResultListener(DownloadService service, String url, long version, String taskKey) {
        this.service = service;
        this.url = url;
        this.version = version;
        this.taskKey = taskKey;
    }
}
