/*
 * Starts file downloads into app storage. Each method makes sure the target folder exists,
 * replaces any old file at the target path with a fresh empty one, and wraps the URL, folder URI
 * and file name in a DownloadRequest with fixed settings. It then attaches the caller's listener
 * and submits the request to the shared Downloader's DownloadManager. The two entry points differ
 * only in how the folder is given and in whether the manager's active counter is touched.
 */
package app.analytics;

import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.ralrilor.app.common.download.core.listener.DownloadListener;
import com.ralrilor.app.common.download.core.DownloadRequest;
import com.ralrilor.app.common.download.core.Downloader;
import com.ralrilor.app.common.download.core.dispatch.DownloadManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadHelper {
  private static final String TAG = DownloadHelper.class.getSimpleName();
  public static final DownloadHelper INSTANCE = null;


  /**
   * Prepares the directory under PathUtils.getInternalAppFilesPath() and the target path, then
   * submits a request to save url there as fileName with the listener attached.
   */
  public static final void startDownload(String url, String parentFileName, String fileName,
                                         DownloadListener downloadListener) {

    String parentFilePath = PathUtils.getInternalAppFilesPath() + "/" + parentFileName;

    // Creates the folder when missing, so the file created below has a parent.
    FileUtils.createOrExistsDir(parentFilePath);
    String temFilePath = parentFilePath + '/' + fileName;
    // Deletes any file left from an earlier download and creates an empty one at the same path.
    FileUtils.createFileByDeleteOldFile(temFilePath);

    Uri downloadRootUri = Uri.fromFile(new File(parentFilePath));

    DownloadRequest downLoadRequset = new DownloadRequest(url, downloadRootUri, 10, 2048, 16384, 65536, 2000,
        true, 300, null, fileName, false, false, null, 1, null);

    downLoadRequset.downloadListener = downloadListener;

    Downloader downloader = Downloader.getInstance();

    DownloadManager downloadManager = downloader.downloadManager;
    AtomicInteger atomicInteger = downloadManager.activeCount;

    // activeCount is raised before submit and lowered right after it, so the counter covers only
    // the span of the submit call itself.
    atomicInteger.incrementAndGet();

    downloadManager.submit(downLoadRequset);

    atomicInteger.decrementAndGet();

  }

  /**
   * Like startDownload, for a folder given by its absolute path (parentPath), which is created if
   * missing.
   */
  public static final void downloadDefault(String url, String parentPath, String fileName,
                                           DownloadListener downloadListener) {
    FileUtils.createOrExistsDir(parentPath);
    FileUtils.createFileByDeleteOldFile(parentPath + '/' + fileName);
    DownloadRequest request = new DownloadRequest(url, Uri.fromFile(new File(parentPath)), 10, 2048, 16384, 65536, 2000,
        true, 300, null, fileName, false, false, null, 1, null);
    request.downloadListener = downloadListener;
    Downloader.getInstance().downloadManager.submit(request);
  }
}
