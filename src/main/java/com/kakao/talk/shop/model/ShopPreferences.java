/*
 * Reads and writes booleans in the private preferences file named shop, looked up from the
 * application on every call rather than cached. putBoolean uses apply, which updates the in-memory
 * values at once and writes to disk in the background, so a read right after sees the new value.
 */
package com.kakao.talk.shop.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.kakao.talk.application.App;
import com.kakao.talk.constants.Keys;

public final class ShopPreferences {
  private static final ShopPreferences instance = new ShopPreferences();

  public static ShopPreferences getInstance() {
    return instance;
  }

  private SharedPreferences preferences() {
    return App.getApp().getSharedPreferences("shop", Context.MODE_PRIVATE);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences().getBoolean(key, defaultValue);
  }

  public void putBoolean(String key, boolean value) {
    preferences().edit().putBoolean(key, value).apply();
  }

  /**
   * Whether the payment terms count as read only once they were touched or opened.
   */
  public boolean isTermsScrollRequired() {
    // Reads as true until the key has been stored.
    return getBoolean(Keys.TERMS_SCROLL_REQUIRED, true);
  }
}
