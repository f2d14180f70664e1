package app.analytics;

import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import download.core.DownloadListener;
import download.core.DownloadRequest;
import download.core.Downloader;
import download.core.engine.dispatch.DownloadManager;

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

    FileUtils.createOrExistsDir(parentFilePath);
    String temFilePath = parentFilePath + '/' + fileName;
    FileUtils.createFileByDeleteOldFile(temFilePath);

    Uri downloadRootUri = Uri.fromFile(new File(parentFilePath));

    // These arguments are positional, so their order must match the DownloadRequest constructor.
    DownloadRequest downLoadRequset = new DownloadRequest(url, downloadRootUri, 10, 2048, 16384, 65536, 2000,
        true, 300, null, fileName, false, false, null, 1, null);

    downLoadRequset.downloadListener = downloadListener;

    Downloader downloader = Downloader.getInstance();

    DownloadManager downloadManager = downloader.downloadManager;
    AtomicInteger atomicInteger = downloadManager.activeCount;

    // activeCount is incremented before submit and decremented right after it returns, so its net
    // change is zero.
    atomicInteger.incrementAndGet();

    downloadManager.submit(downLoadRequset);

    atomicInteger.decrementAndGet();

  }
}
