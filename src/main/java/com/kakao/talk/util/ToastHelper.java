/*
 * Shows a toast from a string resource through the application context, so no activity is needed.
 * show uses the short duration and showError the long one.
 */
package com.kakao.talk.util;

import android.widget.Toast;

import com.kakao.talk.application.App;

public final class ToastHelper {
  public static void show(int messageId) {
    showWithDuration(messageId, Toast.LENGTH_SHORT);
  }

  public static void showWithDuration(int messageId, int duration) {
    Toast.makeText(App.getApp(), messageId, duration).show();
  }

  public static void showError(int messageId) {
    showWithDuration(messageId, Toast.LENGTH_LONG);
  }
}
