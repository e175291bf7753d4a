/*
 * Item box tabs; their ordinals are the intent extra and the request value.
 */
package com.kakao.talk.activity.shop.digitalitem;

/**
 * The item box's tabs: SELECTED holds the user's own items, SENT the gifts the user sent.
 */
public enum ItemBoxTab {
  SELECTED, SENT
}
