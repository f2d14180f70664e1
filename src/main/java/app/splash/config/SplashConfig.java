/*
 * Holds the splash resource folder path, built once at class load as AppConfig's base path plus
 * "/Res/splash/".
 */
package app.splash.config;

import app.common.AppConfig;

public final class SplashConfig {
   public static final SplashConfig INSTANCE = null;
   public static final String splashAssetPath = AppConfig.getBasePath() + "/Res/splash/";

   public static String getSplashAssetPath() {
      return splashAssetPath;
   }
}
