/*
 * Writes every message to the Android log under one fixed tag. warn runs its arguments through
 * String.format first. error logs the throwable's text with its stack trace.
 */
package com.kakao.talk.log;

import android.util.Log;

public final class Logger {
  private static final String TAG = "ItemStore";

  public static void debug(String message) {
    Log.d(TAG, message);
  }

  public static void warn(String format, Object... args) {
    Log.w(TAG, String.format(format, args));
  }

  public static void error(Throwable throwable) {
    Log.e(TAG, throwable.toString(), throwable);
  }

  public static void e(String message) {
    Log.e(TAG, message);
  }
}
