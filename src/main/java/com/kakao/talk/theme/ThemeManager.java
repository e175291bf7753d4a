/*
 * Turns a theme resource into its Drawable through the application context, using the drawable id
 * the enum constant carries.
 */
package com.kakao.talk.theme;

import android.graphics.drawable.Drawable;

import com.kakao.talk.application.App;

public final class ThemeManager {
  private static final ThemeManager instance = new ThemeManager();

  public static ThemeManager getInstance() {
    return instance;
  }

  public Drawable getDrawable(ThemeResource resource) {
    return App.getApp().getDrawable(resource.drawableId);
  }
}
