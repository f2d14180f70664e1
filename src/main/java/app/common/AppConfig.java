package app.common;

import com.blankj.utilcode.util.PathUtils;

/**
 * The root folder of the app's downloaded files: the app's internal files folder, where
 * DownloadService and DownloadHelper put the "Res" package and SplashConfig looks for the splash
 * pictures.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getBasePath() {
        return PathUtils.getInternalAppFilesPath();
    }

    public static String rootPath() {
        return getBasePath();
    }
}
