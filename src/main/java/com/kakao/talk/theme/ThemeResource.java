/*
 * Lists theme drawables, each constant holding its drawable resource id.
 */
package com.kakao.talk.theme;

import com.kakao.talk.neo.green.R;

public enum ThemeResource {
  SETTING_BG(R.drawable.setting_bg);

  final int drawableId;

  ThemeResource(int drawableId1) {
    drawableId = drawableId1;
  }
}
