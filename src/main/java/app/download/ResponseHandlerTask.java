/*
 * Processes an incremental resource response on an executor, and only when the response carries
 * data. It prepares the resource folder, starts the zip download when one is listed and queues
 * each listed single file. It then fetches any missing splash images recorded in ObjectBox.
 * Downloads only start here; they finish through DownloadService and DownloadHelper with their own
 * listeners.
 */
package app.download;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.common.download.core.listener.DownloadListener;
import app.common.AppConfig;
import com.blankj.utilcode.util.FileUtils;
import app.analytics.DownloadHelper;

import com.ralrilor.app.fitness.app.service.entity.ResponseIncrementRes;
import com.ralrilor.app.fitness.app.service.entity.UpdateInfo;
import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataInfo;
import com.ralrilor.app.fitness.module.service.DownloadService;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.util.List;

public final class ResponseHandlerTask implements Runnable {
    public final DownloadIncrementCallback callback;
    public final BaseResponse response;

    @Override
    public final void run() {
        if (response.getData() != null) {
            String resPath = AppConfig.rootPath() + "/" + callback.service.resFolderName;
            FileUtils.createOrExistsDir(resPath);
            FileUtils.createOrExistsFile(resPath + "/" + callback.service.zipFileName);
            boolean hasZip = true;
            // A null zip object, or one of size 0, means there is no bundle, so only the single
            // files are fetched.
            if (((ResponseIncrementRes) response.getData()).getZipObj() == null || ((ResponseIncrementRes) response.getData()).getZipObj().getSize() == 0)
                hasZip = false;
            if (hasZip)
                DownloadService.downloadIfNeeded(callback.service, ((ResponseIncrementRes) response.getData()).getZipObj().getUrl(), ((ResponseIncrementRes) response.getData()).getZipObj().getMd5(), ((ResponseIncrementRes) response.getData()).getVersion());
            if (((ResponseIncrementRes) response.getData()).getUpdateList() != null) {
                for (UpdateInfo info : ((ResponseIncrementRes) response.getData()).getUpdateList()) {
                    // An entry with an empty URL is skipped.
                    boolean hasUrl = info.getUrl().length() > 0;
                    if (hasUrl) {
                        DownloadService service = callback.service;
                        String local = info.getLocal();
                        String url = info.getUrl();
                        if (hasZip) {
                            // With a bundle present each single file gets version -1. Without one
                            // it carries the response version, for example 12 when the response
                            // says 12 and lists no zip.
                            service.downloadFile(local, url, -1L);
                        } else {
                            service.downloadFile(local, url, ((ResponseIncrementRes) response.getData()).getVersion());
                        }
                    }
                }
            }
            String splashPath = resPath + "/splash";
            FileUtils.createOrExistsDir(splashPath);
            BoxStore boxStore = DatabaseHolder.boxStore;
            Box box;
            List<SplashDataInfo> boxSplash;
            // A missing store or box yields no splash list, which skips the image downloads.
            if (boxStore != null && (box = boxStore.boxFor(SplashDataInfo.class)) != null) {
                boxSplash = box.getAll();
            } else {
                boxSplash = null;
            }
            if (boxSplash != null && !boxSplash.isEmpty()) {
                for (SplashDataInfo info : boxSplash) {
                    boolean hasImgUrl = info.getUrl().length() > 0;
                    if (hasImgUrl) {
                        // Images are stored as the MD5 plus .png under resPath/splash, for example
                        // splash/abc.png for MD5 abc. An existing file counts as done, and its
                        // content is not checked.
                        File imageFile = new File(splashPath + "/" + info.getMd5() + ".png");
                        if (!imageFile.exists()) {
                            DownloadHelper downloadHelper = DownloadHelper.INSTANCE;
                            String url = info.getUrl();
                            String fileName = info.getMd5() + ".png";
                            // For certain end causes this listener removes the file, so the exists
                            // check above lets a later run fetch the image again.
                            DownloadListener downloadListener = new DeleteOnFailureListener(imageFile);
                            downloadHelper.downloadDefault(url, splashPath, fileName, downloadListener);
                        }
                    }
                }
            }
        }
    }

    public ResponseHandlerTask(BaseResponse response, DownloadIncrementCallback callback) {
        this.response = response;
        this.callback = callback;
    }
}
