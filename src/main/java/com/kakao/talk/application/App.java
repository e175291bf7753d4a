/*
 * Keeps the running Application in a static field; getApp returns null until onCreate runs.
 */
package com.kakao.talk.application;

import android.app.Application;

public class App extends Application {
  private static App app;

  public static App getApp() {
    return app;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    app = this;
  }
}
