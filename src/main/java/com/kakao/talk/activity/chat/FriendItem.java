/*
 * A friend in a pick list: a fixed user id and name plus a selection flag that can change;
 * toString gives the name, which an ArrayAdapter shows as the row text.
 */
package com.kakao.talk.activity.chat;

public final class FriendItem {
  private final long userId;
  private final String name;
  private boolean selected;

  public FriendItem(long userId1, String name1) {
    userId = userId1;
    name = name1;
  }

  public long getUserId() {
    return userId;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected1) {
    selected = selected1;
  }

  @Override
  public String toString() {
    return name;
  }
}
