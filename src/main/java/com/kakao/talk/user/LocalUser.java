/*
 * Reads the signed-in user's id and account token from a private preferences file. The file is
 * looked up from the application on every call, so values written elsewhere are seen at once. A
 * missing id reads as 0. PREFERENCES is public so other code can write to the same file.
 */
package com.kakao.talk.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.kakao.talk.application.App;
import com.kakao.talk.constants.Keys;

/**
 * The signed-in user, as sign-in wrote it to the preferences named PREFERENCES.
 */
public final class LocalUser {
  public static final String PREFERENCES = "user";
  private static final LocalUser instance = new LocalUser();

  public static LocalUser getInstance() {
    return instance;
  }

  private SharedPreferences preferences() {
    return App.getApp().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public long getUserId() {
    return preferences().getLong(Keys.USER_ID, 0);
  }

  public String getAccountToken() {
    return preferences().getString(Keys.ACCOUNT_TOKEN, "");
  }
}
