/*
 * Maps each badge name the server sends to a drawable resource; NONE carries 0 instead of a
 * drawable.
 */
package com.kakao.talk.shop.model;

import com.kakao.talk.neo.green.R;

public enum Badge {
  NONE(0), NEW(R.drawable.badge_new), HOT(R.drawable.badge_hot);

  private final int iconRes;

  Badge(int iconRes1) {
    iconRes = iconRes1;
  }

  public int getIconRes() {
    return iconRes;
  }
}
