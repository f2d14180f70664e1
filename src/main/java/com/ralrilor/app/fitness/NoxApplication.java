package com.ralrilor.app.fitness;

import android.app.Application;

import com.ralrilor.app.fitness.arms.base.BaseApplication;

import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

public class NoxApplication extends BaseApplication {
  public static Application instance;

  public static Application getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    // When this check is true, base setup is skipped and instance stays null.
    if (((MissingSplitsManager) MissingSplitsManagerFactory.create(this)).disableAppIfMissingRequiredSplits()) {
      return;
    }
    // The key-value store the screens read from their first onCreate on.
    MMKV.initialize(this);
    // AndroidUtilCode's own start-up provider is not merged into this manifest: hand it the app here, on the main thread.
    Utils.init(this);
    super.onCreate();
    instance = this;
  }
}
