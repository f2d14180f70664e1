package com.ralrilor.app.fitness;

import android.app.Application;

import com.ralrilor.app.fitness.arms.base.BaseApplication;

import d.h.a.f.a.d.b;
import d.h.a.f.a.d.d_2;

public class NoxApplication extends BaseApplication {
  public static Application instance;

  @Override
  public void onCreate() {
    // When this check is true, base setup is skipped and instance stays null.
    if (((d_2) b.a(this)).b()) {
      return;
    }
    super.onCreate();
    instance = this;
  }
}
